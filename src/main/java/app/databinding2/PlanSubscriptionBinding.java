/*
 * Binds a payment screen to a PaymentHistoryViewModel. The constructor unpacks a 20-slot view
 * array, with an included loading card at slot 7, and executeBindings copies the model's payment
 * card and history LiveData into the views. Bits in mDirtyFlags record what changed: 0x1 the
 * included card, 0x2 the card LiveData, 0x4 the history LiveData, 0x8 the model, 0x10 a full
 * invalidate. executeBindings then refreshes only the views those bits affect. LiveData changes
 * arrive through onFieldChange, which sets the matching bit and returns true so a rebind follows.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.payment2.PaymentCardViewModel;
import app.payment2.PaymentHistoryItemViewModel;
import app.premium.PaymentHistoryViewModel;
import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;

import java.util.List;

public class PlanSubscriptionBinding extends AbstractComposeScreenBinding {

    /**
     * Holds one included layout; the table is sized to the 20 binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);

    private static final SparseIntArray viewIds;
    static {
        // The layout_loading_bottom layout included under the root (index 0) is bound into slot 7
        // as a binding of its own.
        includes.setIncludes(0, new String[]{"layout_loading_bottom"}, new int[]{7}, new int[]{LayoutIds.layout_loading_bottom});
        viewIds = new SparseIntArray();
        // Views found only by id fill slots 8 to 19. Slots 1 to 6 come from binding tags.
        viewIds.put(ResourceIds.paymentToolbar, 8);
        viewIds.put(ResourceIds.paymentScroll, 9);
        viewIds.put(ResourceIds.paymentCardLayout, 10);
        viewIds.put(ResourceIds.paymentCardDivider, 11);
        viewIds.put(ResourceIds.paymentCardTitle, 12);
        viewIds.put(ResourceIds.paymentCompose, 13);
        viewIds.put(ResourceIds.paymentHistoryDivider, 14);
        viewIds.put(ResourceIds.paymentHistoryTitle, 15);
        viewIds.put(ResourceIds.paymentInfoTitle, 16);
        viewIds.put(ResourceIds.paymentInfoText, 17);
        viewIds.put(ResourceIds.paymentButton, 18);
        viewIds.put(ResourceIds.paymentHistoryList, 19);
    }
    /**
     * Root layout in slot 0, kept here because the parent binding does not receive it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills 20 slots, creating the included card's binding for slot 7 from the
     * includes table.
     */
    public PlanSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    private PlanSubscriptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the number of observable local fields: 0 the included card, 1 the card LiveData and
        // 2 the history LiveData, matching the cases in onFieldChange.
        super(bindingComponent, view, 3
                , (com.google.android.material.button.MaterialButton) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (AbstractProgressCardBinding) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.compose.ui.platform.ComposeView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (com.prirevel.app.core.ui.widget.ToolbarWidget) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
        );
        // Slots 1 to 6 carry binding tags, and each tag is cleared once its view is held.
        this.contentLayout.setTag(null);
        this.coverImage.setTag(null);
        // Links the included card to this binding as its container, so rebinds of the card run
        // through this binding.
        setContainedBinding(this.progressCard);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included card uses the same lifecycle owner as this screen.
        progressCard.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(PaymentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 lies in both masks 0x1a and 0x1c, so a new model refreshes the card views and
            // the history view.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners for variable id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving during the update
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a LiveData value is null: 0 for the image, null texts
        // and false for the history check.
        int viewModelPaymentCardImage = 0;
        String viewModelPaymentCardCardName = null;
        String viewModelPaymentCardCardNumber = null;
        String viewModelPaymentCardDescription = null;
        PaymentCardViewModel viewModelPaymentCardValue = null;
        RefreshableLiveData<PaymentCardViewModel> viewModelPaymentCard = null;
        List<PaymentHistoryItemViewModel> viewModelHistoryValue = null;
        RefreshableLiveData<List<PaymentHistoryItemViewModel>> viewModelHistory = null;
        boolean viewModelHistorySizeInt0 = false;
        PaymentHistoryViewModel viewModel = this.viewModel;

        // 0x1e is the union of both section masks. When only 0x1 is set, no model value is read.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a = 0x2 | 0x8 | 0x10, so the card is reread when its LiveData changes, the model
            // is replaced or everything is invalidated. After a history-only change (flags 0x4),
            // 0x4 & 0x1a is 0 and this block is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentCard
                    viewModelPaymentCard = viewModel.getPaymentCard();
                }
                // Observes the card LiveData as local field 1, replacing any earlier one, and a
                // later value change calls onFieldChange with id 1. Null drops the old observer.
                updateLiveDataRegistration(1, viewModelPaymentCard);

                if (viewModelPaymentCard != null) {
                    // read viewModel.paymentCard.getValue()
                    viewModelPaymentCardValue = viewModelPaymentCard.getValue();
                }

                // With no current card value, every card field keeps its default, and the logo
                // resource stays 0.
                if (viewModelPaymentCardValue != null) {
                    // read viewModel.paymentCard.getValue().expires
                    viewModelPaymentCardDescription = viewModelPaymentCardValue.getExpires();
                    // read viewModel.paymentCard.getValue().cancelMessage
                    viewModelPaymentCardCardName = viewModelPaymentCardValue.getCancelMessage();
                    // read viewModel.paymentCard.getValue().cardEnding
                    viewModelPaymentCardCardNumber = viewModelPaymentCardValue.getCardEnding();
                    // read viewModel.paymentCard.getValue().logoRes
                    viewModelPaymentCardImage = viewModelPaymentCardValue.getLogoRes();
                }
            }
            // 0x1c = 0x4 | 0x8 | 0x10, the history counterpart of the card mask.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.history
                    viewModelHistory = viewModel.getHistory();
                }
                // Observes the history LiveData as local field 2, replacing or dropping any
                // earlier one just like field 1.
                updateLiveDataRegistration(2, viewModelHistory);

                if (viewModelHistory != null) {
                    // read viewModel.history.getValue()
                    viewModelHistoryValue = viewModelHistory.getValue();
                }

                // read viewModel.history.getValue().size() > 0
                viewModelHistorySizeInt0 = (viewModelHistoryValue != null ? viewModelHistoryValue.size() : 0) > 0;
            }
        }
        // The views are written in a second pass with the same mask, so a null model or value
        // still passes its defaults to them.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.setVisibleIfNotEmpty(this.contentLayout, viewModelPaymentCardValue);
            ViewBindings.setImageResource(this.coverImage, viewModelPaymentCardImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelPaymentCardCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelPaymentCardDescription);
            // priceText gets the card's cancel message, and its visibility is set before its text.
            ViewBindings.setVisibleIfTextNotEmpty(this.priceText, viewModelPaymentCardCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPaymentCardCardName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // discountText visibility follows whether the history has at least one entry.
            ViewBindings.setVisibleIf(this.discountText, viewModelHistorySizeInt0);
        }
        // Gives the included card its turn to bind after this binding's own views are updated,
        // whatever the flags.
        executeBindingsOn(progressCard);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for this screen too.
        if (progressCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask above, and the included card is invalidated as well so both
            // bindings redo all their views.
            mDirtyFlags = 0x10L;
        }
        progressCard.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int configuration) {
        switch (localFieldId) {
            case 0 : {
                // Field 0 is the included card. The unchecked casts rely on each field id being
                // registered only with the matching object type.
                return onIncludeChanged((AbstractProgressCardBinding) variable, configuration);
            }
            case 1 : {
                return onPlanChanged((RefreshableLiveData<PaymentCardViewModel>) variable, configuration);
            }
            case 2 : {
                return onHistoryChanged((RefreshableLiveData<List<PaymentHistoryItemViewModel>>) variable, configuration);
            }
        }
        return false;
    }
    private boolean onIncludeChanged(AbstractProgressCardBinding IncludeValue, int configuration) {
        switch (configuration) {
            // Only configuration 0 marks the binding dirty; any other returns false and requests
            // no rebind.
            case 0: {
                synchronized (this) {
                    // 0x1 is in neither section mask, so with this bit alone executeBindings
                    // rereads nothing and only reaches executeBindingsOn.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPlanChanged(RefreshableLiveData<PaymentCardViewModel> PlanValue, int configuration) {
        switch (configuration) {
            case 0: {
                synchronized (this) {
                    // 0x2 makes executeBindings reread the card value and rewrite only the card
                    // views.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHistoryChanged(RefreshableLiveData<List<PaymentHistoryItemViewModel>> HistoryValue, int configuration) {
        switch (configuration) {
            case 0: {
                synchronized (this) {
                    // 0x4 makes executeBindings reread the history and reset only discountText
                    // visibility.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the view model's variable id. Any other id returns false and stores nothing.
        if (5 == variableId) {
            setViewModel((PaymentHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
