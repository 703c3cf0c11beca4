/*
 * Builds the preference screen's binding from one pass over the view tree. mapBindings collects
 * the root and eight id-tagged views into an array. The private constructor hands these to
 * ProfileSettingsBinding in its parameter order, passing literal nulls for the remaining
 * parameters. No variables are bound, so executeBindings only clears the dirty flags, and
 * setVariable and onFieldChange report nothing handled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_notification_preference: the views of ProfileSettingsBinding, found by id; it binds no expressions.
 */
public class ActivityNotificationPreferenceBinding extends ProfileSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the eight ids
     * take slots 1 to 8 and mapBindings is sized 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prirevel.app.R.id.dropdown, 1);
        sViewsWithIds.put(com.prirevel.app.R.id.group, 2);
        sViewsWithIds.put(com.prirevel.app.R.id.list, 3);
        sViewsWithIds.put(com.prirevel.app.R.id.itemsGrid, 4);
        sViewsWithIds.put(com.prirevel.app.R.id.switchOne, 5);
        sViewsWithIds.put(com.prirevel.app.R.id.switchTwo, 6);
        sViewsWithIds.put(com.prirevel.app.R.id.switchThree, 7);
        sViewsWithIds.put(com.prirevel.app.R.id.labelEight, 8);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ActivityNotificationPreferenceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationPreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ProfileSettingsBinding's constructor order, and bindings[0]
        // supplies the root ConstraintLayout. The literal nulls leave those parent fields empty.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[3]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[5]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[6]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[7]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[8]
            , null
            , null
            , null
            );
        setRootTag(root);
        invalidateAll();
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
                // Any nonzero value, here 0x2, keeps hasPendingBindings true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
