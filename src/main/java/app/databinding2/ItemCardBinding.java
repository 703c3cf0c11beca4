/*
 * Declares the typed view holder for a list card. The abstract binding exposes the card, its
 * compose host, checkbox, avatar and label as public fields, keeps the bound StudentItem in mItem,
 * and inflates the premium_subscription_children layout. The concrete subclass fills the fields
 * from the mapped views and decides how setItem updates them. Callers inflate, call setItem, and
 * let the binding framework run executeBindings.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.core.ui.widget.CheckboxWidget;

import app.model3.StudentItem;
import app.res2.LayoutIds;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final MaterialCardView cardRoot;
    public final CheckboxWidget checkbox;
    public final ShapeableImageView imageAvatar;
    public final TextView textLabel;
    /**
     * Holds the last value the subclass stored in setItem; it is null until then, and getItem
     * returns it unchanged.
     */
    protected StudentItem mItem;
    protected ItemCardBinding(Object component, View root, int localFieldCount
            , ComposeView composeView, MaterialCardView cardRoot, CheckboxWidget checkbox
            , ShapeableImageView imageAvatar, TextView textLabel) {
        super(component, root, localFieldCount);
        this.composeView = composeView;
        this.cardRoot = cardRoot;
        this.checkbox = checkbox;
        this.imageAvatar = imageAvatar;
        this.textLabel = textLabel;
    }
    public abstract void setItem(StudentItem Item);
    public StudentItem getItem() {
        return mItem;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent
            , boolean attachParent) {
        // Delegates with the process-wide default component from DataBindingUtil, so callers need
        // no component of their own.
        return inflate(inflater, parent, attachParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent
            , boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.premium_subscription_children
                , parent, attachToParent, component);
    }
}
