package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ItemModel;

/**
 * Base for layouts bound to one ItemModel. CardImageBinding implements setItem by storing the
 * item, setting a flag and requesting a rebind.
 */
public abstract class ItemBinding extends ViewDataBinding {

	/**
     * The item bound to this layout.
     */
    protected ItemModel item;

    /**
     * This constructor should be called from subclasses only.
     */
    protected ItemBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Sets the item bound to this layout.
     */
     public abstract void setItem(@Nullable ItemModel item);
     public ItemModel getItem() {
         return item;
     }

}
