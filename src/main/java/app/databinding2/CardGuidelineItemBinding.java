/*
 * Concrete binding for the card layout. The static viewIndexes table maps view ids to slots in the
 * 12-entry array from mapBindings, the private constructor casts those slots into the base fields,
 * and executeBindings writes fixed content. It has no variables and no observed LiveData, so
 * setVariable and onFieldChange always decline, and dirtyFlags only records whether a full rebind
 * is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res2.ResourceIds;
import app.util2.ViewBindings;

public class CardGuidelineItemBinding extends CardGuidelineBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexes;
    private final MaterialCardView card;
    private long dirtyFlags;

    public CardGuidelineItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIndexes));
    }

    private CardGuidelineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with the layout's tagged views and viewIndexes: slot 0 is the
        // root card, slots 1 to 3 are tagged text views whose tags are cleared below, and slots 4
        // to 11 come from the id table.
        super(bindingComponent, root, 0, (Guideline) bindings[5], (Guideline) bindings[4], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[7], (LinearLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[1]);
        // All bits are set until invalidateAll at the end of the constructor narrows the flags to
        // 2.
        this.dirtyFlags = -1;
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.title.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(ResourceIds.caption_text, 4);
        viewIndexes.put(ResourceIds.label_text, 5);
        viewIndexes.put(ResourceIds.new_image_view, 6);
        viewIndexes.put(ResourceIds.old_image_view, 7);
        viewIndexes.put(ResourceIds.savings_image_view, 8);
        viewIndexes.put(ResourceIds.switch_container, 9);
        viewIndexes.put(ResourceIds.switch_text, 10);
        viewIndexes.put(ResourceIds.title_text, 11);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets; executeBindings tests mask 3, so this bit
            // alone triggers the fixed writes.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the same lock that sets them, so a flag set after
            // this point schedules a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // On every full pass, title and label get bindPrice with 0.0 and the caption text is set
        // to null; nothing here reads model data.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.bindPrice(this.title, 0.0d);
            ViewBindings.bindPrice(this.label, 0.0d);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
