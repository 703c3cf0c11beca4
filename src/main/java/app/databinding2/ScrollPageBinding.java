/*
 * Connects another scrolling layout to ScreenContentBinding without data. Thirteen views found by
 * R.id values fill slots 1–13, and slot 0 is a ConstraintLayout root. Four superclass view
 * parameters receive null because the constructor has no view to pass for them. executeBindings
 * only clears the invalidate flag, and there are no variables or observed fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class ScrollPageBinding extends ScreenContentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots follow the order of the ids here, not the superclass parameter order, and the
        // constructor reorders them when calling super.
        viewIdMap.put(com.prirevel.app.R.id.scrollView, 1);
        viewIdMap.put(com.prirevel.app.R.id.recyclerView, 2);
        viewIdMap.put(com.prirevel.app.R.id.avatarView, 3);
        viewIdMap.put(com.prirevel.app.R.id.pagerIndicator, 4);
        viewIdMap.put(com.prirevel.app.R.id.leftPanel, 5);
        viewIdMap.put(com.prirevel.app.R.id.titleText, 6);
        viewIdMap.put(com.prirevel.app.R.id.secondInput, 7);
        viewIdMap.put(com.prirevel.app.R.id.firstInput, 8);
        viewIdMap.put(com.prirevel.app.R.id.btnLogin, 9);
        viewIdMap.put(com.prirevel.app.R.id.btnRegister, 10);
        viewIdMap.put(com.prirevel.app.R.id.btnGoogle, 11);
        viewIdMap.put(com.prirevel.app.R.id.btnScrollDown, 12);
        viewIdMap.put(com.prirevel.app.R.id.bottomBar, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public ScrollPageBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover the thirteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    private ScrollPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card, one LinearLayout, the FrameLayout and the ConstraintLayout parameters are
        // null. Those inherited fields are therefore null for this layout, and code reading them
        // through this binding must expect null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.card.MaterialCardView) null
            , (com.prirevel.app.core.ui.widget.text_field.TextFieldWidget) bindings[8]
            , (com.prirevel.app.core.ui.widget.text_field.TextFieldWidget) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) null
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) null
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Unlike ScrollFormBinding, the root here is a ConstraintLayout, and the ScrollView sits
        // at slot 1 beneath it.
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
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
                // Bit 0 is the only flag; it stays set until executeBindings clears it.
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
