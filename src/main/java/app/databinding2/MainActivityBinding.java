/*
 * Binds the main screen layout, whose views are located and exposed but never written to.
 * mapBindings fills a three-slot array: the root content layout at 0, the coordinator at 1 and the
 * bottom navigation at 2. The constructor hands these to the base class. Dirty state is a single
 * bit that invalidateAll raises and executeBindings clears, and that bit is all hasPendingBindings
 * reports.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.prirevel.app.R;

/**
 * Main screen binding with no model and no observed fields, so executeBindings() only clears flags.
 */
public class MainActivityBinding extends BaseMainBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }
    /**
     * The constructor's call to invalidateAll() replaces this with 0x1, the only bit ever used.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which handles no slot; the casts must follow
        // the indices in sViewsWithIds.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[1]
            );
        // contentLayout is the root at slot 0, found by its layout tag rather than by id, so that
        // tag is cleared here.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
