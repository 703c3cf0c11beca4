/*
 * Inflates the options layout with no parent. It exposes the root and the leave-class TextView,
 * which the constructor looks up once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/h1_leave_class: the enrolled class screen's options sheet. */
public final class LeaveClassBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvLeaveClass;

    private LeaveClassBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvLeaveClass = rootView.findViewById(com.prirevel.app.R.id.tvLeaveClass);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaveClassBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the layout's root element are not turned
        // into layout params. Whoever shows the root decides its size and placement.
        return new LeaveClassBinding(inflater.inflate(com.prirevel.app.R.layout.h1_leave_class, null, false));
    }
}
