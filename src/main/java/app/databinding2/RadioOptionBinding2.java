/*
 * Binds a radio option row to an OptionViewModel: the radio button shows the subtitle and checked
 * state, and the label shows the title. setViewModel and invalidateAll each set one dirty bit and
 * request a rebind. executeBindings copies and clears the mask under the lock before writing all
 * three values. No observable sources are registered, so a change inside the model reaches the
 * views only when setViewModel or invalidateAll is called again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import options.OptionViewModel;

public class RadioOptionBinding2 extends RadioLabelBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings places the three views by layout tag alone: the
        // root at 0, the radio button at 1 and the label at 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;
    /**
     * 0x1 comes from setViewModel and 0x2 from invalidateAll; the constructor's invalidateAll()
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public RadioOptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RadioOptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialRadioButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the viewModel variable id, the same id setViewModel notifies.
        if (5 == variableId) {
            setViewModel((OptionViewModel) variable);
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(OptionViewModel value) {
        // The field is written before the flag is raised, so the next executeBindings() pass reads
        // the new model.
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionViewModel viewModel = this.mViewModel;
        // Holds two meanings in turn: first whether a model is present, then the model's selected
        // state. With a null model it stays false, so the button is unchecked and both texts are
        // null.
        boolean viewModelCorrect = false;
        String viewModelTitle = null;
        String viewModelSubtitle = null;

        // Mask 0x3 covers bit 0x1 from setViewModel and bit 0x2 from invalidateAll(). Either bit rebinds all
        // three values.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            viewModelCorrect = viewModel != null;
            if (viewModelCorrect) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.selected
                viewModelCorrect = viewModel.getSelected();
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getSubtitle();
            }
        }
        // Runs whenever the block above ran, since both tests use 0x3; so the pass after
        // setViewModel(null) clears the texts and unchecks the button.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, viewModelSubtitle);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelCorrect);
            TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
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
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 rebinds everything 0x1
                // would.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to route.
        return false;
    }
}
