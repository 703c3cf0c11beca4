/*
 * Binds a layout that shows four included item_quiz_panel cards in a container and a shimmer view,
 * both driven by the view model's loading LiveData. setViewModel and invalidateAll set dirty bits
 * and request a rebind. executeBindings then reads getLoading(), observes it as local field 0,
 * unboxes its value and passes it to the container and the shimmer view, and finally runs pending
 * bindings on the four included panel bindings. The included bindings also follow this binding's
 * invalidateAll, hasPendingBindings and setLifecycleOwner.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.core.architecture.BaseViewModel;

import quizpanel.QuizPanelViewModel;
import app.res2.LayoutIds;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class QuizShimmerBindingAltImpl extends FourCardsBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 2 to 5 each contain one item_quiz_panel include whose own binding lands in slots 7
        // to 10, so the array holds 11 entries. No views are found by id, so viewIdMap is null.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(2, new String[] {"item_quiz_panel"}, new int[] {7}, new int[] {LayoutIds.item_quiz_panel});
        includedLayouts.setIncludes(3, new String[] {"item_quiz_panel"}, new int[] {8}, new int[] {LayoutIds.item_quiz_panel});
        includedLayouts.setIncludes(4, new String[] {"item_quiz_panel"}, new int[] {9}, new int[] {LayoutIds.item_quiz_panel});
        includedLayouts.setIncludes(5, new String[] {"item_quiz_panel"}, new int[] {10}, new int[] {LayoutIds.item_quiz_panel});
        viewIdMap = null;
    }
    // views
    private final FrameLayout rootFrame;
    private final LinearLayout panelContainer;
    private final ShimmerLayout shimmerView;

    public QuizShimmerBindingAltImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private QuizShimmerBindingAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives one observed slot for the loading LiveData and four for
        // the included panel bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (IconTextBinding) bindings[10], (MaterialCardView) bindings[5], (IconTextBinding) bindings[9]
            , (MaterialCardView) bindings[4], (IconTextBinding) bindings[7], (MaterialCardView) bindings[2]
            , (IconTextBinding) bindings[8], (MaterialCardView) bindings[3]);
        // setContainedBinding links the included binding to this one, so a rebind it requests is
        // routed through this binding.
        this.setContainedBinding(panelOne);
        this.cardOne.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.panelContainer = (LinearLayout) bindings[1];
        this.panelContainer.setTag(null);
        this.shimmerView = (ShimmerLayout) bindings[6];
        this.shimmerView.setTag(null);
        this.setContainedBinding(panelTwo);
        this.cardTwo.setTag(null);
        this.setContainedBinding(panelThree);
        this.cardThree.setTag(null);
        this.setContainedBinding(panelFour);
        this.cardFour.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * -1 marks every bit as pending until the constructor's invalidateAll sets 0x40. The bit
     * layout is 0x1 for loading, 0x2 to 0x10 for the panel fields, 0x20 for the view model and
     * 0x40 for a full invalidate.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        // Invalidating the included bindings as well makes a full refresh redraw every card, not
        // only the loading state.
        panelThree.invalidateAll();
        panelFour.invalidateAll();
        panelTwo.invalidateAll();
        panelOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included panel still has dirty bits,
        // checking its own flags first.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((RefreshableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((IconTextBinding) object, fieldId);
            case 2 :
                return onPanelChanged((IconTextBinding) object, fieldId);
            case 3 :
                return onSubtitleChanged((IconTextBinding) object, fieldId);
            case 4 :
                return onPanelFourChanged((IconTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the loading bit; any other field id returns false, and no rebind
     * follows.
     */
    private boolean onLoadingChanged(RefreshableLiveData<Boolean> LoadingChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(IconTextBinding TitleChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelChanged(IconTextBinding PanelChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(IconTextBinding SubtitleChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelFourChanged(IconTextBinding PanelFourChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included bindings observe their LiveData under the same
        // lifecycle; without an owner, the LiveData registered here is not observed.
        super.setLifecycleOwner(lifecycleOwner);
        panelThree.setLifecycleOwner(lifecycleOwner);
        panelFour.setLifecycleOwner(lifecycleOwner);
        panelTwo.setLifecycleOwner(lifecycleOwner);
        panelOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(QuizPanelViewModel ViewModel) {
        // mViewModel is declared in FourCardsBinding and read back in executeBindings as a
        // BaseViewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel ViewModel = mViewModel;
        boolean LoadingUtilVisible = false;
        // Mask 0x61 joins the loading, view model and invalidate bits. For example, setViewModel
        // sets 0x20, and 0x20 & 0x61 is 0x20, so loading is re-read. A panel change alone, such as
        // 0x4, gives 0 and leaves visibility untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            Boolean Boolean1 = null;
            RefreshableLiveData<Boolean> loading = null;

            if (ViewModel != null) {
                // read ViewModel.loading
                loading = ViewModel.getLoading();
            }
            // Re-registering on each pass moves the observer to the current LiveData, or drops it
            // when the view model or its loading is null.
            updateLiveDataRegistration(0, loading);

            if (loading != null) {
                Boolean1 = loading.getValue();
            }

            // A null view model, a null LiveData or a null value all unbox to false.
            LoadingUtilVisible = ViewDataBinding.safeUnbox(Boolean1);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindings.setGoneIf(this.panelContainer, LoadingUtilVisible);
            ViewBindings.setVisibleIf(this.shimmerView, LoadingUtilVisible);
        }
        // The included bindings run after this binding's own updates, whether or not any of its
        // bits were set.
        ViewDataBinding.executeBindingsOn(panelThree);
        ViewDataBinding.executeBindingsOn(panelFour);
        ViewDataBinding.executeBindingsOn(panelTwo);
        ViewDataBinding.executeBindingsOn(panelOne);
    }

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
