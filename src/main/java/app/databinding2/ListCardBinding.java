/*
 * Holds a card and a RecyclerView list for a tray layout, with a ChildListViewModel slot that has
 * an abstract setter but no getter. The static inflate pair resolves to
 * ViewDataBinding.inflateInternal with the tray layout id and casts the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;
import childlist.ChildListViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class ListCardBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final RecyclerView list;
    /**
     * Protected with no getter, so only subclasses can read it.
     */
    protected ChildListViewModel viewModel;

/**
 * Stores the views found by a subclass; the local field count goes to the base class.
 */
protected ListCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialCardView card, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.list = list;
    }
    public abstract void setViewModel(ChildListViewModel viewModel);
    public static ListCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return ListCardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
@Deprecated
    public static ListCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.widget_learn_tray inflates to a ListCardBinding
        // implementation.
        return (ListCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_learn_tray, root, attachToRoot, component);
    }

}
