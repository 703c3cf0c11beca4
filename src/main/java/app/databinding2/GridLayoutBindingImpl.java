/*
 * Concrete grid binding that finds its views through an id map and hands them to the abstract
 * holder. mapBindings places the root ConstraintLayout at slot 0 and the five id-mapped views at
 * slots 1 to 5, and the constructor casts each slot to its field type. With no variables or
 * observed fields, the dirty flag is set only by invalidateAll and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class GridLayoutBindingImpl extends GridLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; every slot here must stay below 6, the
    // array size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.grid_right_icon, 1);
    sViewsWithIds.put(ResourceIds.grid_label_text, 2);
    sViewsWithIds.put(ResourceIds.grid_left_icon, 3);
    sViewsWithIds.put(ResourceIds.grid_container, 4);
    sViewsWithIds.put(ResourceIds.grid_view, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public GridLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private GridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 5 is the grid, 3 the left icon, 1 the right
    // icon, 2 the label and 4 the container, matching the id map above.
    super(bindingComponent, root, 0, (GridView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root sits in slot 0, which is not in the id map, so it was found by tag and only its tag
    // is cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the whole rebind.
      dirtyFlags = 0;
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
      // 0x1 is the only bit this binding sets; it replaces the initial -1 during construction.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
