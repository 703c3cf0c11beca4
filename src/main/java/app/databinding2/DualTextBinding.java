/*
 * Binds a LinearLayout that holds two text views found by view id and carrying no expressions, so
 * the binding only resolves them into TwoTextBinding's fields. The single dirty bit records
 * whether the initial empty pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class DualTextBinding extends TwoTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The two ids map to slots 1 and 2 of a three-slot array; slot 0 is the root, found by its
    // binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.dualTextSecond, 1);
    sViewsWithIds.put(ResourceIds.dualTextFirst, 2);
  }
  // views
  @NonNull
  private final LinearLayout root;

  private long mDirtyFlags;

  public DualTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DualTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (dualTextFirst) becomes textFirst and slot 1 (dualTextSecond) becomes textSecond,
    // following the id map above rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    mDirtyFlags = -1L;
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only bit this binding uses; executeBindings clears it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
