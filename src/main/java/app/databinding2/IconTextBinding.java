/*
 * Holds two icons, three text views and an IconTextViewModel slot. A subclass writes the slot in
 * setViewModel, and getViewModel returns it, or null before any call.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import icontext.IconTextViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    protected IconTextViewModel viewModel;

/**
 * Receives views that a subclass has already located; the local field count goes to
 * ViewDataBinding.
 */
protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView leftIcon, ImageView rightIcon, TextView titleView, TextView subtitleView,
    TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }
    public abstract void setViewModel(IconTextViewModel viewModel);
    public IconTextViewModel getViewModel() {
        return viewModel;
    }

}
