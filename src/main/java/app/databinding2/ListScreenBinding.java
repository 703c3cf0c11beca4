/*
 * Binds the online-class list layout to OnlineClassViewModel, showing or hiding the empty state
 * and the refresh container from one LiveData flag. Each call to setViewModel or invalidateAll
 * sets a bit in dirtyFlags and requests a rebind, and a change in the observed LiveData sets a bit
 * as well. executeBindings later snapshots and clears those bits, re-registers the flag source and
 * applies the flag to the views. Only observable slot 0 is used, matching the localFieldCount of 1
 * passed to the superclass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

import onlineclass.OnlineClassViewModel;
import app.res2.ResourceIds;
import app.util2.DerivedLiveData;
import app.util2.ViewBindings;

public class ListScreenBinding extends AbstractListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to positions 3 through 12 of the array that mapBindings returns; positions 0
     * to 2 hold the tagged views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a change of the observed flag, bit 2 a new view model and bit 4 a full
     * invalidation; the constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1;

    // Views with ids that have no binding expressions, keyed to their binding index
    static {
        sViewsWithIds.put(ResourceIds.toolbar, 3);
        sViewsWithIds.put(ResourceIds.footer_layout, 4);
        sViewsWithIds.put(ResourceIds.add_button, 5);
        sViewsWithIds.put(ResourceIds.back_button, 6);
        sViewsWithIds.put(ResourceIds.header_layout, 7);
        sViewsWithIds.put(ResourceIds.search_view, 8);
        sViewsWithIds.put(ResourceIds.avatar_image, 9);
        sViewsWithIds.put(ResourceIds.list_view, 10);
        sViewsWithIds.put(ResourceIds.filter_icon, 11);
        sViewsWithIds.put(ResourceIds.empty_text, 12);
    }

    public ListScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int id) {
        switch (index) {
            case 0:
                return onChangeEnabled((DerivedLiveData) object, id);
            default:
                return false;
        }
    }

    /**
     * Only property id 0, the LiveData value change, marks bit 1, and returning true tells the
     * base class a rebind is needed; any other id is ignored.
     */
    private boolean onChangeEnabled(DerivedLiveData<Boolean> localEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(OnlineClassViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies listeners of id 5, the same id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean enabledValueInverse;
        long dirtyFlags;
        // Reading and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnlineClassViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            // Re-registering slot 0 on each dirty pass moves observation to the LiveData of the
            // current model, or drops it when the model is null.
            DerivedLiveData<Boolean> localEnabled = viewModel != null ? viewModel.getCurrentTabReady() : null;
            updateLiveDataRegistration(0, localEnabled);
            // safeUnbox turns a missing model or a null value into false, so a value of true gives
            // true and a value of null gives false.
            enabledValueInverse = ViewDataBinding.safeUnbox(localEnabled != null ? localEnabled.getValue() : null);
        } else {
            enabledValueInverse = false;
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindings.setVisibleIf(this.emptyLayout, enabledValueInverse);
            ViewBindings.setGoneIf(this.refreshLayout, enabledValueInverse);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    private ListScreenBinding(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 1, (MaterialButton) objArr[6], (ImageView) objArr[9], (MaterialButton) objArr[5], (ConstraintLayout) objArr[2], (SearchView) objArr[8], (ImageView) objArr[11], (LinearLayout) objArr[7], (LinearLayout) objArr[4], (RecyclerView) objArr[10], (ConstraintLayout) objArr[0], (SwipeRefreshLayout) objArr[1], (ToolbarWidget) objArr[3], (TextView) objArr[12]);
        this.emptyLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((OnlineClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
