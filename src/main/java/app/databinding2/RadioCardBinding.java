/*
 * Binds a radio-card item layout to RadioItemViewModel in one direction, copying the checked
 * state, title, subtitle and final price into the views. Nothing is observed: there are zero
 * observable slots and onFieldChange always returns false. setVariable accepts no id. A pass of
 * executeBindings reads the model only when bit 1 or bit 2 of dirtyFlags is set, and in this class
 * invalidateAll sets bit 2.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.bundle.model.RadioItemViewModel;

public class RadioCardBinding extends AbstractRadioCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are found by id alone; all five positions of the mapped array are tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    public RadioCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int id) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String subtitleValue;
        String detailValue;
        String titleValue;
        boolean isCheckedValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RadioItemViewModel viewModel = this.viewModel;
        // Mask 3 tests bits 1 and 2; with a null model the views get null text and the radio
        // button is unchecked.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                isCheckedValue = viewModel.isChecked();
                subtitleValue = viewModel.getSubtitle();
                // detailText shows getFinalPrice(), and all three text values go through
                // TextViewBindingAdapter.setText.
                detailValue = viewModel.getFinalPrice();
                titleValue = viewModel.getTitle();
            } else {
                subtitleValue = null;
                detailValue = null;
                titleValue = null;
                isCheckedValue = false;
            }
        } else {
            subtitleValue = null;
            detailValue = null;
            titleValue = null;
            isCheckedValue = false;
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, isCheckedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone falls inside mask 3, so invalidateAll is enough to refresh every view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private RadioCardBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Zero observable slots are reserved. The mapped array holds cardView at 0 and radioButton
        // at 1, with the texts in reverse order: detailText at 2, subtitleText at 3 and titleText
        // at 4.
        super(component, view, 0, (MaterialCardView) objArr[0], (MaterialRadioButton) objArr[1], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[2]);
        this.cardView.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
