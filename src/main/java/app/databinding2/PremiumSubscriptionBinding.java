/*
 * Binds a VerificationMethodViewModel to the premium subscription screen. setViewModel stores the
 * model, and executeBindings reads six LiveData values from it, registers observers on them, and
 * drives the visibility and text of the subscribe button, plan views, badge and labels. Each
 * LiveData occupies a numbered observer slot whose change callback sets one dirty bit.
 * executeBindings then re-reads only sources whose own bit, or the view-model or full-invalidate
 * bit, is set. The dirty long is guarded by the instance lock, and observation needs a lifecycle
 * owner set on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.StudentItem;
import app.res2.ResourceIds;
import app.util2.DerivedLiveData;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;
import app.verification.state.VerificationMethodViewModel;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.ui.premium_subscription.plan_v2.PremiumSubscriptionPlanV2View;
import com.prirevel.app.ui.premium_subscription.widget.MonthlyYearlySwitch;

import java.util.List;

public class PremiumSubscriptionBinding extends PremiumPlanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 15 are found by resource id and slots 0 to 8 come from binding tags, sixteen
        // slots in all.
        sViewsWithIds.put(ResourceIds.monthlyYearlySwitch, 9);
        sViewsWithIds.put(ResourceIds.premiumSubscriptionPlanView, 10);
        sViewsWithIds.put(ResourceIds.premiumInfoText, 11);
        sViewsWithIds.put(ResourceIds.premiumDivider, 12);
        sViewsWithIds.put(ResourceIds.premiumExtraList, 13);
        sViewsWithIds.put(ResourceIds.premiumTopCompose, 14);
        sViewsWithIds.put(ResourceIds.premiumBottomCompose, 15);
    }
    /**
     * These views are held privately. planContainer (slot 1) and badgeContainer (slot 5) follow
     * the loading flag, and subtitleText (slot 6) shows the status text.
     */
    private final LinearLayout planContainer;
    private final FrameLayout badgeContainer;
    private final TextView subtitleText;
    /**
     * Bits 0x1 to 0x20 are LiveData slots 0 to 5, 0x40 is a new view model and 0x80 is a full
     * invalidate. The field starts as all ones until the constructor's invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1L;

    public PremiumSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PremiumSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots are reserved for the LiveData fields registered in executeBindings.
        super(bindingComponent, root, 6, (MaterialButton) bindings[8]
                , (LinearLayout) bindings[2], (ComposeView) bindings[14], (ComposeView) bindings[15]
                , (RecyclerView) bindings[4], (RecyclerView) bindings[13], (NestedScrollView) bindings[0]
                , (PremiumSubscriptionPlanV2View) bindings[10], (MonthlyYearlySwitch) bindings[9], (TextView) bindings[3]
                , (android.view.View) bindings[12], (TextView) bindings[7], (TextView) bindings[11]
        );
        // Clears the binding tags on views located by tag; the id-located views keep theirs.
        this.subscribeButton.setTag(null);
        this.planLayout.setTag(null);
        this.planContainer = (LinearLayout) bindings[1];
        this.planContainer.setTag(null);
        this.badgeContainer = (FrameLayout) bindings[5];
        this.badgeContainer.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.planList.setTag(null);
        this.scrollContainer.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Slot numbers match the updateLiveDataRegistration calls below, and the casts assume each
        // slot holds the LiveData type registered for it.
        switch (localFieldId) {
            case 0:
                return onChangePlans((RefreshableLiveData<List<StudentItem>>) object, index);
            case 1:
                return onChangeSelected((DerivedLiveData<Boolean>) object, index);
            case 2:
                return onChangeTitle((RefreshableLiveData<String>) object, index);
            case 3:
                return onChangeLoading((RefreshableLiveData<Boolean>) object, index);
            case 4:
                return onChangeSubtitle((DerivedLiveData<String>) object, index);
            case 5:
                return onChangeVisible((RefreshableLiveData<Boolean>) object, index);
        }
        return false;
    }
    private boolean onChangePlans(RefreshableLiveData<List<StudentItem>> object, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true lets the framework
        // request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(DerivedLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(RefreshableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(RefreshableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(DerivedLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(RefreshableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(VerificationMethodViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x40 is inside every read mask, so a new model re-reads and re-registers all six
        // LiveData sources. Id 5 is the same id that setVariable routes here.
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a LiveData change that lands during
        // this pass sets a bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = null;
        boolean viewModelYearlyVisibility = false;
        RefreshableLiveData<String> viewModelYearlyLabel1 = null;
        RefreshableLiveData<List<StudentItem>> viewModelYearlyPrice = null;
        String viewModelYearlyLabel = null;
        RefreshableLiveData<Boolean> viewModelYearly = null;
        boolean viewModelLifetime = false;
        DerivedLiveData<String> viewModelMonthlyLabel = null;
        List<StudentItem> plans = null;
        DerivedLiveData<Boolean> selected = null;
        boolean viewModelYearlyGone = false;
        RefreshableLiveData<Boolean> viewModelMonthly = null;

        VerificationMethodViewModel viewModel = this.viewModel;

        // Each read mask is its source bit plus 0xc0. For example, 0xc1 is 0x80 | 0x40 | 0x1, so
        // the plan list is re-read on its own change, a new view model or invalidateAll.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelYearlyPrice = viewModel.getErrors();
                }
                // Runs even with a null view model. Passing null drops the observer from a
                // previous model's LiveData, so an old model no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelYearlyPrice);
                if (viewModelYearlyPrice != null) {
                    plans = viewModelYearlyPrice.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    selected = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, selected);
                if (selected != null) {
                    Boolean selectedSelected = selected.getValue();
                    // safeUnbox turns a null Boolean, such as a LiveData with no value yet, into
                    // false.
                    viewModelYearlyGone = ViewDataBinding.safeUnbox(selectedSelected);
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelYearlyLabel1 = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelYearlyLabel1);
                if (viewModelYearlyLabel1 != null) {
                    viewModelYearlyLabel = viewModelYearlyLabel1.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelYearly = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelYearly);
                if (viewModelYearly != null) {
                    Boolean loading = viewModelYearly.getValue();
                    viewModelLifetime = ViewDataBinding.safeUnbox(loading);
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelMonthlyLabel = viewModel.getStatusText();
                }
                updateLiveDataRegistration(4, viewModelMonthlyLabel);
                if (viewModelMonthlyLabel != null) {
                    subtitle = viewModelMonthlyLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelMonthly = viewModel.getIsEmailSelected();
                }
                updateLiveDataRegistration(5, viewModelMonthly);
                if (viewModelMonthly != null) {
                    Boolean visible = viewModelMonthly.getValue();
                    viewModelYearlyVisibility = ViewDataBinding.safeUnbox(visible);
                }
            }
        }

        // Apply blocks reuse the read masks, so a local still at its default value is never pushed
        // to a view.
        if ((dirtyFlags & 0xc2L) != 0) {
            // The canSubmit value drives both views, through setVisibleIf for the button and
            // setGoneIf for priceText.
            ViewBindings.setVisibleIf(this.subscribeButton, viewModelYearlyGone);
            ViewBindings.setGoneIf(this.priceText, viewModelYearlyGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindings.setVisibleIf(this.planLayout, viewModelYearlyVisibility);
        }
        // Example: loading emits true and onChangeLoading sets 0x8. Since 0x8 & 0xc8 is nonzero,
        // true reaches both containers, while blocks with other masks are skipped.
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindings.setGoneIf(this.planContainer, viewModelLifetime);
            ViewBindings.setVisibleIf(this.badgeContainer, viewModelLifetime);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // plans is null when there is no view model or no value yet; the same list is passed
            // for both views.
            ViewBindings.setVisibleIfNotEmpty(this.planList, plans);
            ViewBindings.setVisibleIfNotEmpty(this.titleText, plans);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // priceText shows the title LiveData value, and a null value is passed through to the
            // text adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelYearlyLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough, because every mask includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type for id 5 fails with
        // ClassCastException in the cast.
        if (5 == variableId) {
            setViewModel((VerificationMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
