/*
 * Declares the abstract binding for a card layout with an action button, four image views, two
 * rows and three text views, plus one CountdownViewModel variable named imageModel. inflate passes
 * the caller's parent and attach flag straight to inflateWithComponent, which inflates
 * LayoutIds.widget_quiz_panel_detail through ViewDataBinding.inflateInternal with the given
 * component. The returned object is a concrete subclass that implements setImageModel. This class
 * keeps the public final view references, each assigned once in its constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import countdown.CountdownViewModel;
import app.res2.LayoutIds;

public abstract class ImageCardBinding2 extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final ImageView thumbView;
    public final ImageView arrowView;
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * Holds the last value that the subclass stored from setImageModel; getImageModel returns null
     * until then.
     */
    protected CountdownViewModel imageModel;

    /**
     * The subclass looks up the views before passing them in; _localFieldCount is handed to
     * ViewDataBinding to size its table of observed fields.
     */
    protected ImageCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton, MaterialCardView cardView, ImageView iconView
        , ImageView badgeView, ImageView thumbView, ImageView arrowView, LinearLayout topRow
        , LinearLayout bottomRow, TextView titleText, TextView subtitleText
        , TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.arrowView = arrowView;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public abstract void setImageModel(CountdownViewModel ImageModel);

    public CountdownViewModel getImageModel() {

        return imageModel;

    }


    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters, and a null root supplies none.
     */
    public static ImageCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ImageCardBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while LayoutIds.widget_quiz_panel_detail resolves to a subclass of this type.
        return (ImageCardBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_quiz_panel_detail, root, attachToRoot, bindingComponent);
    }
}
