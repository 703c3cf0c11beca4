/*
 * Holds a ChildOptionViewModel presenter but binds nothing from it: the eleven views found by
 * mapBindings are handed to ProfileItemBase, and executeBindings only clears the dirty flag.
 * setPresenter stores the reference without requesting a rebind. With no observed fields, no
 * change to the presenter updates the views through this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.child.option.ChildOptionViewModel;
import app.res2.ResourceIds;

public class ProfileItemBinding extends ProfileItemBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Ten ids map to slots 1–10. Slot 0 is the root ConstraintLayout, which the constructor
        // keeps as rootLayout.
        viewIdMap.put(ResourceIds.divider_top, 1);
        viewIdMap.put(ResourceIds.shapeable_image_view, 2);
        viewIdMap.put(ResourceIds.title_view, 3);
        viewIdMap.put(ResourceIds.subtitle_view, 4);
        viewIdMap.put(ResourceIds.action_view, 5);
        viewIdMap.put(ResourceIds.caption_view, 6);
        viewIdMap.put(ResourceIds.label_view, 7);
        viewIdMap.put(ResourceIds.footer_view, 8);
        viewIdMap.put(ResourceIds.divider_bottom, 9);
        viewIdMap.put(ResourceIds.message_view, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover the ten ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields. The ten views are passed in the base constructor's
        // parameter order, not slot order; for example, slot 9 (divider_bottom) comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; every other view is located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(ChildOptionViewModel presenter) {
        // Stores the presenter only. No flag is set and no notification or rebind follows, so the
        // views keep their current state.
        this.presenter = presenter;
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
                // 0x2 is the only flag this binding uses. It keeps hasPendingBindings true until
                // the next executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 1 = invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the presenter can only be supplied through
        // setPresenter.
        return false;
    }
}
