/*
 * Connects a scrolling form layout to ScreenContentBinding without any data. The constructor
 * locates sixteen views by id, plus the root ScrollView, and passes all seventeen to the
 * superclass. executeBindings only clears the single invalidate flag. There are no variables or
 * observed fields, so setVariable rejects every id and onFieldChange handles nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class ScrollFormBinding extends ScreenContentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Each id maps to a fixed slot from 1 to 16. Slot 0 is the root, which the constructor
        // casts to ScrollView.
        viewIdMap.put(ResourceIds.top_layout, 1);
        viewIdMap.put(ResourceIds.constraint_layout, 2);
        viewIdMap.put(ResourceIds.pager_indicator, 3);
        viewIdMap.put(ResourceIds.image_view, 4);
        viewIdMap.put(ResourceIds.recycler_view, 5);
        viewIdMap.put(ResourceIds.frame_layout, 6);
        viewIdMap.put(ResourceIds.card_view, 7);
        viewIdMap.put(ResourceIds.middle_layout, 8);
        viewIdMap.put(ResourceIds.text_view, 9);
        viewIdMap.put(ResourceIds.upper_text_field, 10);
        viewIdMap.put(ResourceIds.lower_text_field, 11);
        viewIdMap.put(ResourceIds.action_button, 12);
        viewIdMap.put(ResourceIds.button, 13);
        viewIdMap.put(ResourceIds.material_button, 14);
        viewIdMap.put(ResourceIds.divider, 15);
        viewIdMap.put(ResourceIds.bottom_layout, 16);
    }

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
        // 17 = sixteen id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order. For example, slots 13 and 14 come
        // first as the Button and MaterialButton, and the two TextFieldWidget slots are given
        // lower (11) before upper (10).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.prirevel.app.core.ui.widget.text_field.TextFieldWidget) bindings[11]
            , (com.prirevel.app.core.ui.widget.text_field.TextFieldWidget) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Only the root ScrollView has its tag cleared; every other view is located by id.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
                // Bit 0 is the only flag. It makes hasPendingBindings report true until
                // executeBindings resets it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }
}
