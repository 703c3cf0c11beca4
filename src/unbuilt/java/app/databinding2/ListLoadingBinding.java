package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Binds a refresh list whose only dynamic part is the included loading card. It has no model of
 * its own.
 */
public class ListLoadingBinding extends RefreshListBinding  {

    private static final androidx.databinding.n_2.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 4 matches the 4 passed to z below. The include sits at index 1, which the
        // constructor casts to AbstractProgressCardBinding.
        sIncludes = new androidx.databinding.n_2.i_2(4);
        sIncludes.a(
            0,
            new String[] {"layout_loading_bottom"},
            new int[] {1},
            new int[] {LayoutIds.layout_loading_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.swipeRefresh, 2);
        sViewsWithIds.put(ResourceIds.recyclerView, 3);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to w() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListLoadingBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.z(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListLoadingBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case 0 handled in A.
        super(bindingComponent, root, 1
            , (AbstractProgressCardBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        H(this.loadingLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        J(root);
        // Must run last, because w() calls loadingLayout.w() and loadingLayout has to be assigned
        // by super first.
        w();
    }
    @Override
    protected void m() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.n_2.o(loadingLayout);
    }
    @Override
    public boolean u() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending in the included binding also counts.
        if (loadingLayout.u()) {
            return true;
        }
        return false;
    }
    @Override
    public void I(androidx.lifecycle.A_2 lifecycleOwner) {
        super.I(lifecycleOwner);
        loadingLayout.I(lifecycleOwner);
    }
    @Override
    public void w() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        loadingLayout.w();
        E();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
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
}
