/*
 * Binds a layout whose root FrameLayout holds a FragmentContainerView, with no variables and no
 * observed data. Its binding cycle therefore only tracks whether the first pass has run. The
 * constructor maps the views, hands the container to the base class and calls invalidateAll, after
 * which executeBindings just clears the single dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res2.ResourceIds;

public class FragmentContainerBindingImpl extends FragmentContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the container's resource id to slot 1 of the mapBindings array; slot 0 is the root,
     * found through its binding tag, which is why the root's tag is cleared.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.fragment_container, 1);
    }
    // views
    private final FrameLayout container;

    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Starts at -1 so every bit reads as pending; invalidateAll in the constructor narrows it to
     * 0x1, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
