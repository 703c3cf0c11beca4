/*
 * Binding with no id map. The four views in slots 0–3 come from mapBindings using only the
 * layout's binding tags, and the constructor keeps them as private fields. executeBindings runs
 * whenever either of the two low dirty bits is set. On each such pass it passes null into every
 * binding adapter for the title text, icon image and visibility, and detail text, color and
 * visibility. No variable feeds these adapters; setVariable accepts none.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindings;

public class LinearBinding extends SimpleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;
  private final TextView titleText;
  private final ImageView iconView;
  private final TextView detailText;

  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so an invalidateAll arriving after this
    // point sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Mask 0x3 covers bits 1 and 2. The initial -1 and the value 2 set by invalidateAll both pass,
    // so the null values are applied on the first pass and after each invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
      // Each adapter receives null because no variable supplies a value; the same null reaches
      // both the image and the visibility adapters for iconView.
      ViewBindings.setImageResource(this.iconView, null);
      ViewBindings.setVisibleIfNotEmpty(this.iconView, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, null);
      ViewBindings.setTextColorValue(this.detailText, null);
      ViewBindings.setVisibleIfTextNotEmpty(this.detailText, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  public LinearBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means the superclass tracks no observable fields, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.detailText = (TextView) bindings[3];
    this.detailText.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
