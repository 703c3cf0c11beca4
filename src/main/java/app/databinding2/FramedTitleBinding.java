/*
 * Shows a ConsultantItem's name and phone in two text views inside a frame. setModel stores the
 * item, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * copies and clears the flags under the lock, then writes both texts when either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter.ConsultantItem;
import app.res2.ResourceIds;

public class FramedTitleBinding extends TitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; -1 holds only until the constructor's
     * invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ResourceIds.framedSubtitleText, 1);
        sViewsWithIds.put(ResourceIds.framedTitleText, 2);
    }

    public FramedTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root frame at 0, the subtitle at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FramedTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(ConsultantItem model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setModel that arrives
            // during the pass sets a bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConsultantItem model = mModel;
        // The consultant's name above the phone number (the row's tappable part).
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(titleText, model != null ? model.getName() : null);
            TextViewBindingAdapter.setText(subtitleText, model != null ? model.getPhone() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
