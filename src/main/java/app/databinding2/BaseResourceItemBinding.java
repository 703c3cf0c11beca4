/*
 * Declares the binding type for the widget_related_resource layout: nine view fields fixed at
 * construction and a RelatedResourceViewModel item. Subclasses store the item through setItem, and
 * getItem returns it unchanged. The static factories inflate the layout through the data binding
 * library, with inflate supplying the default component, and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.quiz.related.RelatedResourceViewModel;
import app.res2.LayoutIds;

public abstract class BaseResourceItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setItem runs; the subclass reads this field on its next executeBindings pass, so
     * it has to be assigned before the rebind is requested.
     */
    protected RelatedResourceViewModel item;

    public final ShapeableImageView coverImage;

    public final TextView countText;

    public final TextView dateText;

    public final TextView descriptionText;

    public final ImageView playIcon;

    public final TextView subtitleText;

    public final ShapeableImageView thumbnailImage;

    public final TextView titleText;

    public final TextView authorText;

    /**
     * Arguments come in a different order from the field declarations and are matched by name, so
     * subclasses must pass them positionally in exactly this order.
     */
    protected BaseResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView descriptionText, TextView dateText, TextView authorText, TextView countText, ShapeableImageView coverImage, ImageView playIcon, ShapeableImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setItem(RelatedResourceViewModel item);

    public RelatedResourceViewModel getItem() {

        return item;

    }


    /**
     * When attachToRoot is true and root is non-null, LayoutInflater adds the inflated row to
     * root.
     */
    public static BaseResourceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseResourceItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BaseResourceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_related_resource, root, attachToRoot, bindingComponent);
    }
}
