/*
 * Binds a goal-editing settings layout into the fields of SettingsBinding. The constructor maps
 * nineteen slots, wraps two of them with RootViewBinding, clears the tags of bottomLayout and the
 * root, and marks everything dirty. No expressions are bound, so executeBindings only resets the
 * dirty flags, setVariable rejects every id and setViewModel only stores the EditGoalViewModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz3.EditGoalViewModel;

public class PracticeSettingsBinding extends SettingsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 18 are found by id. Slots 0 and 1 are not in this table and come from the
        // views' tags instead.
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_first_row, 2);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_second_row, 3);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_top_layout, 4);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_value, 5);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_first_list, 6);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_subtitle, 7);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_title, 8);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_footer, 9);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_caption, 10);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_status, 11);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_toggle, 12);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_add_reminder, 13);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_avatar, 14);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_hint, 15);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_second_list, 16);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_card, 17);
        sViewsWithIds.put(com.prirevel.app.R.id.edit_goal_button, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PracticeSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PracticeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order. For example,
        // the first is the button from slot 18 and the second is the card from slot 17.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , bindings[2] != null ? RootViewBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? RootViewBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
        );
        this.bottomLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x2 is the only flag this binding sets; it stays set until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no expressions, so no variable is taken.
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditGoalViewModel ViewModel) {
        // Only stores the model: no flag is set, no rebind is requested and no view reads it here.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to update, so clearing the flags is the whole binding step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
