/*
 * Binds one StudentItem onto the card views. setItem records the item and a dirty bit, and the
 * framework later calls executeBindings. That method reads the checked state, name and image from
 * the item and pushes them into the checkbox, label and avatar. A single long of dirty bits,
 * guarded by the instance lock, is shared by setItem, invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.core.ui.widget.CheckboxWidget;

import app.model3.StudentItem;
import app.res2.ResourceIds;
import app.util2.ViewBindings;

public class ItemCardBindingImpl extends ItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id go in slots 4 and 5, while slots 0 to 3 are filled from the
        // layout's binding tags, giving the six slots passed to mapBindings.
        sViewsWithIds.put(ResourceIds.itemCard, 4);
        sViewsWithIds.put(ResourceIds.itemCompose, 5);
    }
    private final FrameLayout frameRoot;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[5]
                , (MaterialCardView) bindings[4], (CheckboxWidget) bindings[3], (ShapeableImageView) bindings[1], (TextView) bindings[2]
        );
        // Clears the binding tag that mapBindings used to locate these views; cardRoot and
        // composeView were found by id and are left alone.
        this.checkbox.setTag(null);
        this.imageAvatar.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.textLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public void setItem(StudentItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed, and OR keeps a pending 0x2 from invalidateAll, so
            // both are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setItem that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudentItem item = mItem;

        boolean checked = false;
        String checkedName = null;
        String checkedImage = null;

        // Mask 0x3 covers an item change (0x1) or a full invalidate (0x2). Example: the
        // constructor gives 0x2 and setItem adds 0x1, so 0x3 is read and all three views update. A
        // null item leaves checked false and name and image null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                checked = item.isChecked();
                checkedName = item.getName();
                checkedImage = item.getImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, checked);
            ViewBindings.loadImage(this.imageAvatar, checkedImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, checkedName);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((StudentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
