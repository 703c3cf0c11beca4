/*
 * Binds a CardModel to a row made of an icon and a label. setItem stores the model and sets bit
 * 0x1; executeBindings loads the icon URL and sets the label text whenever that bit or the
 * full-rebind bit 0x2 is pending. A pending change with a null model clears both views.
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

import card.CardModel;
import app.util2.ViewBindings;

public class IconLabelBinding extends InflatedItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, all three views (the root and both children) are found by their binding
    // tags.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ImageView icon;
  @NonNull
  private final TextView label;

  private long mDirtyFlags;

  public IconLabelBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IconLabelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root LinearLayout from slot 0 is handed to InflatedItemBinding, which owns the root
    // field whose tag is cleared below.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    mDirtyFlags = -1L;
    this.root.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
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
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable CardModel Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers with field id 5.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        CardModel item = mItem;
        // Covers a new item (0x1) and a full rebind (0x2). For example, the constructor's pass has
        // 0x2 & 0x3 = 0x2, so the views are written even before setItem is called.
        long itemDirtyFlags = dirtyFlags & 0x3L;

        String itemIconUrl;
        String itemLabel;

        // A pending change with a null item falls through to the else branch and writes nulls to
        // both views.
        if (itemDirtyFlags != 0 && item != null) {
            itemIconUrl = item.getIconUrl();
            itemLabel = item.getLabel();
        }
        else {
            itemIconUrl = null;
            itemLabel = null;
        }
        if (itemDirtyFlags != 0) {
            // No placeholder drawable is passed for the icon.
            ViewBindings.loadImage(this.icon, itemIconUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
