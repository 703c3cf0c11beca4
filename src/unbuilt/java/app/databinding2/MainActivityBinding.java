package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res2.ResourceIds;

/**
 * Main screen binding with no model and no observed fields, so m() only clears flags.
 */
public class MainActivityBinding extends BaseMainBinding  {

    private static final androidx.databinding.n_2.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.coordinator, 1);
        sViewsWithIds.put(ResourceIds.navigation, 2);
    }
    /**
     * The constructor's call to w() replaces this with 0x1, the only bit ever used.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.z(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[1]
            );
        // Only the root's tag is cleared. The coordinator and navigation views come from the id
        // table at indices 1 and 2.
        this.contentLayout.setTag(null);
        J(root);
        w();
    }
    @Override
    protected void m() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public boolean u() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void w() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        E();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
