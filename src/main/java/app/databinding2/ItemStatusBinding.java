/*
 * Abstract holder for the fragment_share_my_progress layout. It has ten public view fields filled
 * by a subclass constructor and an mState slot for a ShareProgressViewModel. Its inflate methods
 * build the layout without a parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.state.ShareProgressViewModel;
import app.res2.LayoutIds;

public abstract class ItemStatusBinding extends ViewDataBinding {

    /**
     * Holds the inner ConstraintLayout passed as root1, not the binding's root view. The
     * constructor's root parameter goes to the superclass, and getRoot() returns that one.
     */
    public final ConstraintLayout root;
    public final ImageView imageIcon;
    public final ImageButton buttonAction;
    public final ImageView imageBadge;
    public final ProgressBar progressBar;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textDetail;
    public final TextView textCaption;
    public final TextView textFooter;

    /**
     * Set by the subclass's setState; getState returns null until then.
     */
    protected ShareProgressViewModel mState;

    protected ItemStatusBinding(Object component, View root, int localFieldCount
            , ConstraintLayout root1, ImageView imageIcon, ImageButton buttonAction
            , ImageView imageBadge, ProgressBar progressBar, TextView textTitle
            , TextView textSubtitle, TextView textDetail, TextView textCaption
            , TextView textFooter) {
        super(component, root, localFieldCount);
        this.root = root1;
        this.imageIcon = imageIcon;
        this.buttonAction = buttonAction;
        this.imageBadge = imageBadge;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
        this.textCaption = textCaption;
        this.textFooter = textFooter;
    }

    public abstract void setState(ShareProgressViewModel State);

    public ShareProgressViewModel getState() {

        return mState;

    }


    public static ItemStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStatusBinding inflate(LayoutInflater inflater
            , Object component) {
        // A null parent and false mean the view is not attached and gets no layout params from a
        // parent, so the caller adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_share_my_progress
                , null, false, component);
    }
}
