/*
 * Abstract holder for the item_children_list layout. The subclass constructor passes in every
 * view, and each is stored in a public final field. Two bound variables, a UserProfileItem plan
 * and a ChildrenListAdapter price, are kept in protected fields behind abstract setters and plain
 * getters. Callers inflate through the static methods, set the variables, and let the subclass
 * push them into the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.children.ChildrenListAdapter;
import app.model.plan.UserProfileItem;
import app.res2.LayoutIds;

public abstract class PlanPriceBinding extends ViewDataBinding {
    public final MaterialButton buttonSubscribe;
    public final MaterialCardView cardMonthly;
    public final MaterialCardView cardYearly;
    public final MaterialCardView cardLifetime;
    /**
     * Guideline is a ConstraintLayout positioning helper that draws nothing; the field lets code
     * read or adjust its position.
     */
    public final Guideline guideline;
    public final ConstraintLayout layoutMonthly;
    public final ConstraintLayout layoutYearly;
    public final ImageView imageCheckMonthly;
    public final ShapeableImageView imageIcon1;
    public final ShapeableImageView imageIcon2;
    public final ImageView imageCheckYearly;
    public final ImageView imageCheckLifetime;
    public final ImageView imageBadge;
    public final ImageView imageArrow;
    public final ImageView imageStar;
    /**
     * ComposeView hosts Compose content inside this view layout; this class never sets that
     * content.
     */
    public final ComposeView composeFeatures;
    public final TextView textTitle;
    public final TextView textPrice;
    public final TextView textPeriod;
    public final TextView textSavings;
    public final TextView textBadge;
    public final TextView textMonthly;
    public final TextView textYearly;
    public final TextView textLifetime;
    public final TextView textDescription;
    public final TextView textFooter;
    public final TextView textNote;
    public final TextView textLabel;
    public final TextView textHint;
    /**
     * Both variable fields stay null until the subclass setter runs, and the getters return them
     * as stored.
     */
    protected UserProfileItem mPlan;
    protected ChildrenListAdapter mPrice;

    /**
     * Parameter order is the contract with the subclass. Many neighbours share a type, so
     * swapping, for example, cardMonthly and cardYearly still compiles but wires each field to the
     * other view.
     */
    protected PlanPriceBinding(Object component, View root
            , int localFieldCount, MaterialButton buttonSubscribe, MaterialCardView cardMonthly
            , MaterialCardView cardYearly, MaterialCardView cardLifetime, Guideline guideline
            , ConstraintLayout layoutMonthly, ConstraintLayout layoutYearly, ImageView imageCheckMonthly
            , ShapeableImageView imageIcon1, ShapeableImageView imageIcon2, ImageView imageCheckYearly
            , ImageView imageCheckLifetime, ImageView imageBadge, ImageView imageArrow, ImageView imageStar
            , ComposeView composeFeatures, TextView textTitle, TextView textPrice, TextView textPeriod
            , TextView textSavings, TextView textBadge, TextView textMonthly, TextView textYearly
            , TextView textLifetime, TextView textDescription, TextView textFooter, TextView textNote, TextView textLabel
            , TextView textHint) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(component, root, localFieldCount);
        this.buttonSubscribe = buttonSubscribe;
        this.cardMonthly = cardMonthly;
        this.cardYearly = cardYearly;
        this.cardLifetime = cardLifetime;
        this.guideline = guideline;
        this.layoutMonthly = layoutMonthly;
        this.layoutYearly = layoutYearly;
        this.imageCheckMonthly = imageCheckMonthly;
        this.imageIcon1 = imageIcon1;
        this.imageIcon2 = imageIcon2;
        this.imageCheckYearly = imageCheckYearly;
        this.imageCheckLifetime = imageCheckLifetime;
        this.imageBadge = imageBadge;
        this.imageArrow = imageArrow;
        this.imageStar = imageStar;
        this.composeFeatures = composeFeatures;
        this.textTitle = textTitle;
        this.textPrice = textPrice;
        this.textPeriod = textPeriod;
        this.textSavings = textSavings;
        this.textBadge = textBadge;
        this.textMonthly = textMonthly;
        this.textYearly = textYearly;
        this.textLifetime = textLifetime;
        this.textDescription = textDescription;
        this.textFooter = textFooter;
        this.textNote = textNote;
        this.textLabel = textLabel;
        this.textHint = textHint;
    }

    /**
     * The concrete binding implements this and decides whether storing the value also marks it
     * dirty and schedules a rebind.
     */
    public abstract void setPrice(ChildrenListAdapter Price);
    public ChildrenListAdapter getPrice() {
        return mPrice;
    }

    public abstract void setPlan(UserProfileItem Plan);
    public UserProfileItem getPlan() {
        return mPlan;
    }

    public static PlanPriceBinding inflate(LayoutInflater inflater, ViewGroup parent
            , boolean attachParent) {
        // attachParent true adds the inflated root to parent; false only uses parent for layout
        // params.
        return inflate(inflater, parent, attachParent
                , DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlanPriceBinding inflate(LayoutInflater inflater
            , ViewGroup parent, boolean attachToParent
            , Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_children_list
                , parent, attachToParent, component);
    }
}
