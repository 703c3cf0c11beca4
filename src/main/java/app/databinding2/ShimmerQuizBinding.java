/*
 * Shows either the four quiz cards or a shimmer placeholder, depending on the view model's loading
 * LiveData. setViewModel, or setVariable with id 5, stores a QuizPanelViewModel, sets flag 0x20
 * and requests a rebind. executeBindings reads loading and registers it as observed field 0, so
 * later value changes set flag 0x1 through onFieldChange. It unboxes the value, hands the result
 * to the two visibility helpers, then runs the bindings of the four included panels.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach all four panel bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirevel.app.core.architecture.BaseViewModel;

import io.supercharge.shimmerlayout.ShimmerLayout;

import quizpanel.QuizPanelViewModel;
import app.res2.LayoutIds;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;

public class ShimmerQuizBinding extends FourCardsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: the root frame (0), the linear layout (1), four cards (2 to 5), the
        // shimmer layout (6) and four included panels (7 to 10).
        sIncludes = new IncludedLayouts(11);
        // Each card slot hosts one item_quiz_panel include: card slot 2 fills panel slot 7, 3
        // fills 8, 4 fills 9 and 5 fills 10.
        sIncludes.setIncludes(2, 
            new String[] {"item_quiz_panel"},
            new int[] {7},
            new int[] {LayoutIds.item_quiz_panel});
        sIncludes.setIncludes(3, 
            new String[] {"item_quiz_panel"},
            new int[] {8},
            new int[] {LayoutIds.item_quiz_panel});
        sIncludes.setIncludes(4, 
            new String[] {"item_quiz_panel"},
            new int[] {9},
            new int[] {LayoutIds.item_quiz_panel});
        sIncludes.setIncludes(5, 
            new String[] {"item_quiz_panel"},
            new int[] {10},
            new int[] {LayoutIds.item_quiz_panel});
        // No views are found by id; every slot comes from tags or includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final LinearLayout linearRoot;
    @NonNull
    private final ShimmerLayout shimmerLayout;

    public ShimmerQuizBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShimmerQuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: 0 for the loading LiveData and 1 to 4 for the panels, as the cases
        // in onFieldChange show.
        super(bindingComponent, root, 5
            , (app.databinding2.IconTextBinding) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (app.databinding2.IconTextBinding) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (app.databinding2.IconTextBinding) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (app.databinding2.IconTextBinding) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
        );
        // Links the panel to this binding as its container, so a rebind requested by the panel
        // goes through this binding.
        setContainedBinding(this.panelOne);
        this.cardOne.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        this.shimmerLayout = (io.supercharge.shimmerlayout.ShimmerLayout) bindings[6];
        this.shimmerLayout.setTag(null);
        setContainedBinding(this.panelTwo);
        this.cardTwo.setTag(null);
        setContainedBinding(this.panelThree);
        this.cardThree.setTag(null);
        setContainedBinding(this.panelFour);
        this.cardFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any panel counts as pending for the whole binding.
        if (panelThree.hasPendingBindings()) {
            return true;
        }
        if (panelFour.hasPendingBindings()) {
            return true;
        }
        if (panelTwo.hasPendingBindings()) {
            return true;
        }
        if (panelOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-invalidate flag; it also satisfies the 0x61 mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        // Each panel is invalidated too, so the next pass rebinds all of them.
        panelThree.invalidateAll();
        panelFour.invalidateAll();
        panelTwo.invalidateAll();
        panelOne.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each case maps an observed field to its own dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4,
            // 3 to 0x8 and 4 to 0x10.
            case 0 :
                return onChangeEnabled((RefreshableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePanelTwo((app.databinding2.IconTextBinding) object, fieldId);
            case 2 :
                return onChangePanelThree((app.databinding2.IconTextBinding) object, fieldId);
            case 3 :
                return onChangePanelOne((app.databinding2.IconTextBinding) object, fieldId);
            case 4 :
                return onChangePanelFour((app.databinding2.IconTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePanelThree(app.databinding2.IconTextBinding Panel, int fieldId) {
        // Only a change reported with fieldId 0 marks the binding dirty; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelFour(app.databinding2.IconTextBinding Panel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelTwo(app.databinding2.IconTextBinding Panel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(RefreshableLiveData<java.lang.Boolean> Enabled, int fieldId) {
        // Sets the bit that the 0x61 mask in executeBindings tests, so a new loading value updates
        // the two views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelOne(app.databinding2.IconTextBinding Panel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every panel gets the same owner, so each included binding uses the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.panelThree.setLifecycleOwner(lifecycleOwner);
        this.panelFour.setLifecycleOwner(lifecycleOwner);
        this.panelTwo.setLifecycleOwner(lifecycleOwner);
        this.panelOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable QuizPanelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 5 is the viewModel variable id, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared under the lock, changes made during this
            // pass set new flags and trigger another pass.
            mDirtyFlags = 0;
        }
        // The model is held as a BaseViewModel, the type that supplies getLoading.
        BaseViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        RefreshableLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;

        // 0x61 is the loading, viewModel and full-invalidate flags together. A panel-only change
        // such as 0x2 skips this block but still reaches the panel bindings below.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Runs even when viewModelLoading is null, which drops any earlier observation on
            // field 0.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing model or an unset value
            // gives false.
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                ViewBindings.setGoneIf(this.linearRoot, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
                ViewBindings.setVisibleIf(this.shimmerLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
        // The panels run their own pending bindings after this binding's views are set.
        executeBindingsOn(panelThree);
        executeBindingsOn(panelFour);
        executeBindingsOn(panelTwo);
        executeBindingsOn(panelOne);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): panelTwo
        flag 2 (0x4L): panelThree
        flag 3 (0x8L): panelOne
        flag 4 (0x10L): panelFour
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((QuizPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
