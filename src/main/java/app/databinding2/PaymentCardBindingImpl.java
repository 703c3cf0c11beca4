/*
 * Drives a card payment form. The submit button is enabled only while the view model's loading
 * LiveData is not true, and an included loading layout runs as a child binding. Changes reported
 * for local field 0 come from the child (headerBlock) and set dirty bit 0x1. The loading LiveData
 * is local field 1, and its changes set 0x2. invalidateAll sets 0x8 and also invalidates the
 * child. executeBindings re-evaluates the button when any bit in 0xe is set and always runs the
 * child's pending bindings last. The lifecycle owner and pending state are shared with the child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.core.architecture.BaseViewModel;
import com.stripe.android.view.CardInputWidget;

public class PaymentCardBindingImpl extends CardInputBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final MaterialCardView cardView;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    static {
        // Slot 1 (the root layout) includes layout_loading_bottom, whose binding lands in slot 3;
        // there are nine slots in total.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(1
            , new String[] { "layout_loading_bottom" }
            , new int[] { 3 }
            , new int[] { LayoutIds.layout_loading_bottom });
        viewIdMap = new SparseIntArray();
        // Five more views are found by resource id into slots 4 to 8.
        viewIdMap.put(ResourceIds.icon_view, 4);
        viewIdMap.put(ResourceIds.text_title, 5);
        viewIdMap.put(ResourceIds.text_subtitle, 6);
        viewIdMap.put(ResourceIds.card_image, 7);
        viewIdMap.put(ResourceIds.card_input, 8);
    }

    public PaymentCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private PaymentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the included child binding and slot 1 to the
        // loading LiveData.
        super(bindingComponent, root, 2, (MaterialButton) bindings[2], (ImageView) bindings[4], (AbstractProgressCardBinding) bindings[3], (ImageView) bindings[7], (CardInputWidget) bindings[8], (TextView) bindings[6], (TextView) bindings[5]
        );
        this.submitButton.setTag(null);
        // Marks the included binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(headerBlock);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so callers waiting on this binding also wait for
        // the child's changes.
        if (headerBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 8L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        headerBlock.invalidateAll();
        requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so that its LiveData bindings follow the same
        // lifecycle.
        headerBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 holds the included binding; its changes set bit 0x1.
                return onLoadingChanged((AbstractProgressCardBinding) object, fieldId);
            case 1 :
                // Local field 1 holds the loading LiveData registered in executeBindings; its
                // changes set bit 0x2.
                return onEnabledChanged((RefreshableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(AbstractProgressCardBinding HeaderBlock, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(RefreshableLiveData<Boolean> RefreshableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses one view model.
        BaseViewModel androidXAppCorePrirevelArchitectureBaseViewModel = this.mCardViewModel;
        Boolean loadingGetValueConnectionCallBothValid = null;
        RefreshableLiveData<Boolean> androidXAppCorePrirevelArchitectureBaseViewModelLoading = null;

        boolean loadingGetValueConnectionCallBothValidJavaLangObjectNull = false;
        boolean loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValid = false;
        boolean loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValidLoadingGetValueConnectionCallBothValidConnectionCallBothValidJavaLangBooleanFalse = false;

        // 0xe covers bits 0x2, 0x4 and 0x8. Bit 0x1 alone, a child change, skips this block
        // because the child binds itself below.
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model gives a null LiveData, and registering null releases whatever slot
            // 1 observed before.
            androidXAppCorePrirevelArchitectureBaseViewModelLoading = (androidXAppCorePrirevelArchitectureBaseViewModel != null) ? androidXAppCorePrirevelArchitectureBaseViewModel.getLoading() : null;
            updateLiveDataRegistration(1, androidXAppCorePrirevelArchitectureBaseViewModelLoading);
            
            if (androidXAppCorePrirevelArchitectureBaseViewModelLoading != null) {
                // read androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue()
                loadingGetValueConnectionCallBothValid = androidXAppCorePrirevelArchitectureBaseViewModelLoading.getValue();
            }
            // read androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue() != null
            loadingGetValueConnectionCallBothValidJavaLangObjectNull = (loadingGetValueConnectionCallBothValid) != (null);
            // read androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue() != null ? androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue() : false
            loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValid = loadingGetValueConnectionCallBothValidJavaLangObjectNull ? loadingGetValueConnectionCallBothValid : false;
            // read !(androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue() != null ? androidXAppCorePrirevelArchitectureBaseViewModel.loading.getValue() : false)
            loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValidLoadingGetValueConnectionCallBothValidConnectionCallBothValidJavaLangBooleanFalse = !(loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValid);
        }
        // Worked cases: loading null falls back to false, so the button is enabled; loading true
        // disables it; loading false enables it.
        if ((dirtyFlags & 0xeL) != 0) {
            this.submitButton.setEnabled(loadingGetValueConnectionCallBothValidJavaLangObjectNullLoadingGetValueConnectionCallBothValidLoadingGetValueConnectionCallBothValidConnectionCallBothValidJavaLangBooleanFalse);
        }
        // Runs last and regardless of the flags, so the included layout's own pending bindings
        // execute within this pass.
        executeBindingsOn(this.headerBlock);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setVariable never sets the view model that
        // executeBindings reads.
        return false;
    }
}
