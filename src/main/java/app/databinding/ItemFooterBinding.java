/*
 * Inflates item_footer with no parent and wraps its title text and image, found by id, as a view
 * binding; callers must add the root to a container themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_footer: the answer feedback dialog's title and image. */
public final class ItemFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;

    private ItemFooterBinding(@NonNull View rootView, @NonNull TextView title, @NonNull ImageView image) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root params are not resolved against a container, so
        // whoever attaches the view supplies them.
        View root = inflater.inflate(com.prirevel.app.R.layout.item_footer, null, false);
        return new ItemFooterBinding(root,
                root.findViewById(com.prirevel.app.R.id.title),
                root.findViewById(com.prirevel.app.R.id.image));
    }
}
