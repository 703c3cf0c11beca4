/*
 * Binds a card holding a progress bar. The root card sits in slot 0 and the progress bar, found by
 * its id, in slot 1, and both go to the parent binding. Nothing is observed or bound from data, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class LoadingCardBinding extends AbstractProgressCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The progress bar's id maps to slot 1, while slot 0 is the root itself.
        viewIds.put(ResourceIds.loadingProgress, 1);
    }

    public LoadingCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private LoadingCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
        );
        // cardView is the parent's field, set from slot 0 by the super call, so its tag can only
        // be cleared after that call returns.
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit set after construction, and hasPendingBindings stays true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int configuration) {
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
