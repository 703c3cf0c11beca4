/*
 * Concrete binding for the fragment_share_my_progress views. It maps eleven views, hands ten of
 * them to ItemStatusBinding and keeps the NestedScrollView root for itself. No binding expressions
 * exist here, so executeBindings only clears the dirty flags and setState just stores the view
 * model for getState.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.state.ShareProgressViewModel;
import app.res2.ResourceIds;

public class ItemDetailBinding extends ItemStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollRoot;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 are located by resource id and slot 0 is the tagged root, so mapBindings
        // is asked for eleven slots.
        sViewsWithIds.put(ResourceIds.statusContainer, 1);
        sViewsWithIds.put(ResourceIds.statusIcon, 2);
        sViewsWithIds.put(ResourceIds.statusCaption, 3);
        sViewsWithIds.put(ResourceIds.statusFooter, 4);
        sViewsWithIds.put(ResourceIds.statusBadge, 5);
        sViewsWithIds.put(ResourceIds.statusProgress, 6);
        sViewsWithIds.put(ResourceIds.statusDetail, 7);
        sViewsWithIds.put(ResourceIds.statusSubtitle, 8);
        sViewsWithIds.put(ResourceIds.statusAction, 9);
        sViewsWithIds.put(ResourceIds.statusTitle, 10);
    }

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above, not the declaration order: the title is slot
        // 10, the action button 9 and the badge 5. A mismatched index fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2]
                , (ImageButton) bindings[9], (ImageView) bindings[5], (ProgressBar) bindings[6]
                , (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[7]
                , (TextView) bindings[3], (TextView) bindings[4]);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public void setState(ShareProgressViewModel State) {
        // Only stores the reference. No dirty bit, property notification or rebind follows, and
        // setVariable does not route here either.
        this.mState = State;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is nonzero, so hasPendingBindings reports true until the next executeBindings
            // clears it; the bit's value is never tested.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
