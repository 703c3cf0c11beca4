/*
 * Holds references to a frame container, an icon and a label for an expandable widget layout, with
 * no view model. The static inflate pair goes through ViewDataBinding.inflateInternal with that
 * layout id and casts the result; the short form uses DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView iconView;
    public final TextView labelView;

/**
 * Only stores the views passed in by the subclass; this class has nothing to bind.
 */
protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout container, ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FrameBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
@Deprecated
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.widget_expandable_layout inflates to a FrameBinding implementation.
        return (FrameBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_expandable_layout, root, attachToRoot, component);
    }

}
