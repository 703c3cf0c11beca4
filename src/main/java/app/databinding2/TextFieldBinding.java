/*
 * Declares a binding with a TextFieldWidget and a RecyclerView tied to a SearchListViewModel. Its
 * static inflate methods build it from the fragment_search_list layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;
import app.ui.search.SearchListViewModel;

import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

public abstract class TextFieldBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextFieldWidget textField;
    protected SearchListViewModel viewModel;

    protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextFieldWidget textField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textField = textField;
    }

    /**
     * Shorthand that passes the default binding component.
     */
    public static TextFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextFieldBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container. The cast throws ClassCastException if the layout's binding is of another
        // class.
        return ((TextFieldBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search_list, null, false, bindingComponent));
    }
    public abstract void setViewModel(SearchListViewModel viewModel);
    public SearchListViewModel getViewModel() {
        return viewModel;
    }

}
