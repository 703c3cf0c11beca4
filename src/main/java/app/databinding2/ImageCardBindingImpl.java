/*
 * Concrete image-card binding: mapBindings sizes its array to 6, puts the root MaterialCardView at
 * slot 0 and the five id-mapped views at slots 1 to 5, and the constructor casts them into the
 * holder's fields. With no variables or observed fields, the dirty flag is set only by
 * invalidateAll and cleared by executeBindings, which updates no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res2.ResourceIds;

public class ImageCardBindingImpl extends ImageCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must stay below 6, the array size given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.image_card_first_icon, 1);
    sViewsWithIds.put(ResourceIds.image_card_second_icon, 2);
    sViewsWithIds.put(ResourceIds.image_card_title_text, 3);
    sViewsWithIds.put(ResourceIds.image_card_third_icon, 4);
    sViewsWithIds.put(ResourceIds.image_card_subtitle_text, 5);
  }

  // views
  @NonNull
  private final MaterialCardView rootCard;

  /**
   * -1 sets every bit until invalidateAll in the constructor replaces it with 0x1.
   */
  private long dirtyFlags = -1L;

  public ImageCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third icon comes from slot 4 and the title from slot 3, so the casts depend on the exact
    // slots in the id map, not its order of declaration.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
    this.rootCard = (MaterialCardView) bindings[0];
    // The root is found by its tag rather than an id, so that tag is cleared before setRootTag
    // links the binding to it.
    this.rootCard.setTag(null);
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        // True while a rebind requested by invalidateAll has not yet run.
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
