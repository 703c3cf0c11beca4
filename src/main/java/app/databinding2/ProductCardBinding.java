/*
 * Binds a ClassDetail to the online class card. setItem stores the item and sets bit 0x1, and
 * executeBindings turns its fields into button state, two images, the visibility of the title,
 * date and live-tuition texts, and the subtitle and badge texts. Bit 0x2 is the full-rebind bit
 * set by invalidateAll, and either bit triggers the whole update. Views found only by id, such as
 * the price text and two of the icons, are resolved for the base class but never written here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.ClassDetail;
import app.res2.ResourceIds;
import app.resources2.DrawableIds;
import app.util2.ViewBindings;

public class ProductCardBinding extends ItemDetailBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Nine views are found by id and placed in slots 9 to 17; slots 0 to 8 come from binding tags,
    // which gives the 18 slots requested below.
    sViewsWithIds.put(ResourceIds.itemContainer, 9);
    sViewsWithIds.put(ResourceIds.itemContentLayout, 10);
    sViewsWithIds.put(ResourceIds.itemIconC, 11);
    sViewsWithIds.put(ResourceIds.itemIconB, 12);
    sViewsWithIds.put(ResourceIds.itemPriceText, 13);
    sViewsWithIds.put(ResourceIds.itemDetailsLayout, 14);
    sViewsWithIds.put(ResourceIds.itemInfoLayout, 15);
    sViewsWithIds.put(ResourceIds.itemFooterLayout, 16);
    sViewsWithIds.put(ResourceIds.itemImage, 17);
  }

  private long mDirtyFlags;

  public ProductCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ProductCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows ItemDetailBinding2's constructor; for example slot 17 is the image,
    // slot 8 the button and slot 0 the card.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    mDirtyFlags = -1L;
    // Clears the binding tags on the nine tagged views, slots 0 to 8.
    this.button.setTag(null);
    this.card.setTag(null);
    this.iconA.setTag(null);
    this.banner.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.dateText.setTag(null);
    this.liveTuitionText.setTag(null);
    this.badgeText.setTag(null);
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
        // A full rebind uses bit 0x2, one place above setItem's 0x1.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable ClassDetail Item) {
    this.mItem = Item;
    synchronized (this) {
      // executeBindings tests 0x3, so this bit on its own refreshes every item-driven view.
      mDirtyFlags |= 0x1L;
    }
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
        ClassDetail item = mItem;
        // Starts as false so the button call below always has a value; it changes only when a
        // change is pending.
        boolean itemIsActive = false;
        long itemDirtyFlags = dirtyFlags & 0x3L;

        String itemIconUrl;
        String itemBadge;
        String itemSubtitle;
        boolean itemIsLiveTuition;
        String itemBannerUrl;
        String itemDate;
        boolean titleShown;
        boolean dateShown;

        if (itemDirtyFlags != 0) {
            boolean itemIsTitleHidden;
            boolean itemActive;
            int itemStatus;
            if (item != null) {
                itemIconUrl = item.getClassIconUrl();
                itemBadge = item.getClassLabel();
                itemIsTitleHidden = item.getHasRegularClass();
                itemSubtitle = item.getClassName();
                itemIsLiveTuition = item.getHasLiveTuition();
                itemActive = item.getHasJoin();
                itemBannerUrl = item.getCoverImage();
                itemDate = item.getTuitionDay();
                // isPremium returns an int here, which is compared with 1 below.
                itemStatus = item.isPremium();
            }
            else {
                // A null item yields null texts, false flags and status 0; status 0 shows the
                // date.
                itemIconUrl = null;
                itemBadge = null;
                itemSubtitle = null;
                itemBannerUrl = null;
                itemDate = null;
                itemIsTitleHidden = false;
                itemStatus = 0;
                itemIsLiveTuition = false;
                itemActive = false;
            }
            // The title is shown only when getHasRegularClass returns false.
            titleShown = !itemIsTitleHidden;
            // Example: status 1 gives dateShown = false and hides the date; status 0 or any other
            // value shows it.
            dateShown = itemStatus != 1;
            itemIsActive = itemActive;
        }
        else {
            itemIconUrl = null;
            itemBadge = null;
            itemSubtitle = null;
            itemBannerUrl = null;
            itemDate = null;
            titleShown = false;
            dateShown = false;
            itemIsLiveTuition = false;
        }
        if (itemDirtyFlags != 0) {
            // The button state follows getHasJoin.
            ViewBindings.setActive(this.button, itemIsActive);
            ViewBindings.loadImage(this.iconA, itemIconUrl, null);
            // Only the banner gets a placeholder drawable; the icon above loads with none.
            ViewBindings.loadImage(this.banner, itemBannerUrl,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this.banner.getContext(), DrawableIds.imagePlaceholder));
            ViewBindings.setVisibleIf(this.titleText, titleShown);
            // The subtitle text also serves as that view's content description.
            ViewBindings.setContentDescription(this.subtitleText, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            ViewBindings.setVisibleIf(this.dateText, dateShown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemDate);
            // The live-tuition text gets only its visibility set; its text is not bound.
            ViewBindings.setVisibleIf(this.liveTuitionText, itemIsLiveTuition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, itemBadge);
        }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused; the item is set only through setItem.
        return false;
    }
}
