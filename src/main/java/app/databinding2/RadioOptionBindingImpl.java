/*
 * Resolves the option row's four views by position: the root, the radio button, the icon, and a
 * caption text view kept privately here. On each pass with a pending bit, it writes fixed values
 * to them through ViewBindings helpers and the data binding adapters. No variable or LiveData is
 * observed, so only construction and invalidateAll schedule that work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.util2.ViewBindings;

public class RadioOptionBindingImpl extends RadioOptionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final TextView captionText;

  private long  dirtyFlags = -1;

  public RadioOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots and no id table, so every view is located by its position in the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (MaterialRadioButton) bindings[1]
        );
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    // The caption has no field in the base class, so this binding holds it.
    this.captionText = (TextView) bindings[3];
    this.captionText.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls within the 0x3 mask in executeBindings, so the pass after construction or
        // invalidateAll writes the views.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so all five writes
    // run; a pass with no bits set skips them.
    if ((dirtyFlags & 0x3L) != 0) {

        // Every write passes a constant: resource id 0, null text or the unchecked state.
        ViewBindings.setImageResource(this.iconView, 0);
        ViewBindings.setColorFilterResource(this.iconView, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, null);
        ViewBindings.setTextColorResource(this.captionText, 0);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, false);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
