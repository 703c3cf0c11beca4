/*
 * Wraps one inflated assignment row. The constructor looks up the three TextViews once, and
 * inflate creates the row and can attach it to a parent. setItem keeps the bound item for getItem
 * and writes its title and status into the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.detail.model.DetailAssignmentItem;

/** View binding of layout/h1_item_assignment: one assignment row; setItem shows its title and status. */
public final class ItemAssignmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView dueDate;
    @NonNull
    public final TextView assignmentStatus;
    @Nullable
    private DetailAssignmentItem item;

    private ItemAssignmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(com.prirevel.app.R.id.title);
        this.dueDate = rootView.findViewById(com.prirevel.app.R.id.dueDate);
        this.assignmentStatus = rootView.findViewById(com.prirevel.app.R.id.assignmentStatus);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public DetailAssignmentItem getItem() {
        return item;
    }

    /** The due date is left to the adapter, which formats it. */
    public void setItem(@Nullable DetailAssignmentItem item) {
        // The item is stored before the views are written, so getItem returns the last value
        // passed, even null. A null item clears the title and status text, so a reused row keeps
        // nothing of the previous one.
        this.item = item;
        title.setText(item == null ? null : item.getTitle());
        assignmentStatus.setText(item == null ? null : item.getAssignmentStatus());
    }

    @NonNull
    public static ItemAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without attaching
        // it. addView runs only when attachToParent is true and parent is not null.
        View root = inflater.inflate(com.prirevel.app.R.layout.h1_item_assignment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemAssignmentBinding(root);
    }
}
