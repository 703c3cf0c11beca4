/*
 * Declares thirteen public view references for a screen: two ComposeViews, two RecyclerViews, a
 * PremiumSubscriptionPlanV2View, a MonthlyYearlySwitch, three TextViews, a divider, a
 * LinearLayout, a NestedScrollView and a MaterialButton. It also holds a
 * VerificationMethodViewModel that subclasses set. The constructor only stores the views it is
 * given, and getViewModel returns whatever the subclass last stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.verification.state.VerificationMethodViewModel;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.ui.premium_subscription.plan_v2.PremiumSubscriptionPlanV2View;
import com.prirevel.app.ui.premium_subscription.widget.MonthlyYearlySwitch;

public abstract class PremiumPlanBinding extends ViewDataBinding {

    public final ComposeView bottomCompose;

    public final RecyclerView featureList;

    public final PremiumSubscriptionPlanV2View planView;

    public final View divider;

    public final LinearLayout planLayout;

    public final RecyclerView planList;

    public final NestedScrollView scrollContainer;

    public final MonthlyYearlySwitch billingSwitch;

    public final TextView priceText;

    public final TextView saveText;

    public final MaterialButton subscribeButton;

    public final ComposeView topCompose;

    public final TextView titleText;
    /**
     * Null until a subclass stores a model here; getViewModel returns it as is.
     */
    protected VerificationMethodViewModel viewModel;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must follow
     * this parameter order, not the field order.
     */
    protected PremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton subscribeButton
        , LinearLayout planLayout
        , ComposeView topCompose
        , ComposeView bottomCompose
        , RecyclerView planList
        , RecyclerView featureList
        , NestedScrollView scrollContainer
        , PremiumSubscriptionPlanV2View planView
        , MonthlyYearlySwitch billingSwitch
        , TextView titleText
        , View divider
        , TextView priceText
        , TextView saveText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscribeButton = subscribeButton;
        this.planLayout = planLayout;
        this.topCompose = topCompose;
        this.bottomCompose = bottomCompose;
        this.planList = planList;
        this.featureList = featureList;
        this.scrollContainer = scrollContainer;
        this.planView = planView;
        this.billingSwitch = billingSwitch;
        this.titleText = titleText;
        this.divider = divider;
        this.priceText = priceText;
        this.saveText = saveText;
    }

    /**
     * Left to subclasses. getViewModel only sees a model once the subclass has written it to
     * viewModel.
     */
    public abstract void setViewModel(VerificationMethodViewModel viewModel);

    public VerificationMethodViewModel getViewModel() {

        return viewModel;

    }

}
