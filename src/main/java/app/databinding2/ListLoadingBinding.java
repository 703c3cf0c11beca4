/*
 * Binds a list layout that has a swipe-refresh container, a recycler view and an included
 * loading-bottom layout, with no model variable of its own. The static tables tell mapBindings
 * which slot of a four-slot array each view lands in, and the private constructor passes those
 * slots to the base class. Binding work is limited to clearing a dirty mask and forwarding
 * executeBindings, invalidateAll, hasPendingBindings and the lifecycle owner to the included
 * binding, so the two stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public class ListLoadingBinding extends RefreshListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total: the include takes index 1, the root takes 0, and the id-mapped
        // views below take 2 and 3. These indices must agree with the casts in the private
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_loading_bottom"},
            new int[] {1},
            new int[] {LayoutIds.layout_loading_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.swipeRefresh, 2);
        sViewsWithIds.put(ResourceIds.recyclerView, 3);
    }
    /**
     * Root ConstraintLayout from slot 0; the base class has no field for it, and it is used only
     * to clear its tag.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, which onFieldChange routes to the loading-bottom
        // handler.
        super(bindingComponent, root, 1
            , (AbstractProgressCardBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read to place this view in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, because invalidateAll() calls loadingLayout.invalidateAll() and loadingLayout has to be assigned
        // by super first.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty mask is cleared; the included layout is executed on every pass,
            // whichever bits were set.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingBottom((AbstractProgressCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingBottom(AbstractProgressCardBinding LoadingBottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
