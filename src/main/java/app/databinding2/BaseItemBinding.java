/*
 * Declares the binding type for the item_score_entry_point layout. It holds a NavItem model that
 * only a subclass can store, through setItemModel. Both static factories inflate that layout
 * through the data binding library and cast the result: inflate supplies the library's default
 * component, and inflateWithComponent takes one explicitly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation3.NavItem;
import app.res2.LayoutIds;

public abstract class BaseItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Set by subclasses in setItemModel and returned unchanged by getItemModel, so it reads as
     * null until a model is bound.
     */
    protected NavItem itemModel;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemModel(NavItem itemModel);

    public NavItem getItemModel() {

        return itemModel;

    }


    public static BaseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BaseItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.item_score_entry_point, root, attachToRoot, bindingComponent);
    }
}
