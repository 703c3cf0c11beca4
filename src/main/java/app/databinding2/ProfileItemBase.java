package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.child.option.ChildOptionViewModel;
import app.res2.LayoutIds;

/**
 * Holds the views of the profile_item layout. Subclasses fill the fields and decide what
 * setPresenter does.
 */
public abstract class ProfileItemBase extends ViewDataBinding {

    // views
    public final View dividerBottom;
    public final View dividerTop;
    public final ShapeableImageView imageView;
    public final TextView actionView;
    public final TextView captionView;
    public final TextView footerView;
    public final TextView labelView;
    public final TextView messageView;
    public final TextView subtitleView;
    public final TextView titleView;
    // variables
    protected ChildOptionViewModel presenter;

    /**
     * The view arguments are positional, and several share the TextView type. Swapping two of them
     * still compiles but binds the wrong views, so subclasses must pass them in exactly this
     * order.
     */
    protected ProfileItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerBottom
        , View dividerTop
        , ShapeableImageView imageView
        , TextView actionView
        , TextView captionView
        , TextView footerView
        , TextView labelView
        , TextView messageView
        , TextView subtitleView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.imageView = imageView;
        this.actionView = actionView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setPresenter(ChildOptionViewModel presenter);
    public ChildOptionViewModel getPresenter() {
        return presenter;
    }


    /**
     * Inflates the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The newly created instance.
     */
    public static ProfileItemBase inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param component The Data Binding Component (or null).
     * @return The newly created instance.
     *
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static ProfileItemBase inflateWithComponent(LayoutInflater inflater,
            Object component) {
        // The view is inflated with no parent and is not attached. The caller adds the root view
        // to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_child_option, null, false, component);
    }

}
