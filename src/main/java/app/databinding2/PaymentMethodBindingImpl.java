/*
 * Renders a NewsCard into the item layout. All twelve views come from binding tags, with no id
 * map, into slots 0 to 11, and the root card sits in slot 0. setPaymentItem stores the item, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings snapshots and
 * clears the flags; when either bit is set it reads the item and its live info and pushes text,
 * visibility and an image into the views. Every view depends on the item, so each pass updates all
 * of them together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.home.cards.NewsCard;
import children.LiveChildrenItem;
import app.resources2.DrawableIds;

public class PaymentMethodBindingImpl extends PaymentMethodBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1 marks a new payment item, 0x2 a full rebind
  private long dirtyFlags = -1L;

  public PaymentMethodBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 12 covers slots 0 to 11; with no id map, every view is filled from its binding
    // tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private PaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots do not follow parameter order: the root card in slot 0 becomes secondCard, the button
    // is slot 4, bottomLayout 1, statusText 2 and titleText 3.
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialCardView) bindings[10], (MaterialCardView) bindings[0], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[7], (ShapeableImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[2]);
    // Every view was found by tag, so each tag is cleared before setRootTag.
    this.actionButton.setTag(null);
    this.firstCard.setTag(null);
    this.secondCard.setTag(null);
    this.topLayout.setTag(null);
    this.bottomLayout.setTag(null);
    this.logoImage.setTag(null);
    this.brandImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.amountText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so changes inside the NewsCard do not trigger rebinds;
    // only setPaymentItem or invalidateAll do.
    return false;
  }

  @Override
  public void setPaymentItem(@Nullable NewsCard PaymentItem) {
    // The field is set before the dirty bit so the rebind that follows reads the new item.
    this.mPaymentItem = PaymentItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells property observers of this binding that a property changed, before scheduling the
    // rebind.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so a setter running during this pass
      // sets fresh bits and schedules another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewsCard paymentItem = mPaymentItem;
    // Defaults used when the item or its live info is null: null strings and false for isLiveNow.
    String paymentItemButtonText = null;
    LiveChildrenItem paymentItemLiveInfo = null;
    String paymentItemContent = null;
    String paymentItemTitle = null;
    String paymentItemTutorImage = null;
    String paymentItemCaption = null;
    boolean paymentItemIsLiveNow = false;
    String paymentItemDateString = null;
    String paymentItemLabelTitle = null;

    // 0x3 covers both a new item (0x1) and a full rebind (0x2); after invalidateAll the flags are
    // 0x2, and 0x2 & 0x3 = 0x2, so all values are read.
    if ((dirtyFlags & 0x3L) != 0) {
      if (paymentItem != null) {
        paymentItemButtonText = paymentItem.getButton();
        paymentItemLiveInfo = paymentItem.getLive();
        paymentItemContent = paymentItem.getContent();
        paymentItemTitle = paymentItem.getTitle();
      }
      // Live-derived values are read only when getLive returns non-null; an item without live info
      // leaves tutor image, caption, date and label title null and isLiveNow false.
      LiveChildrenItem.Label paymentItemLiveInfoLabel = null;
      if (paymentItemLiveInfo != null) {
        paymentItemLiveInfoLabel = paymentItemLiveInfo.getLabel();
        paymentItemTutorImage = paymentItemLiveInfo.getTutorImage();
        paymentItemCaption = paymentItemLiveInfo.getCaption();
        paymentItemIsLiveNow = paymentItemLiveInfo.isLiveNow();
        paymentItemDateString = paymentItemLiveInfo.getDateString();
      }
      // The label title is one level further down and stays null when the live info has no label.
      if (paymentItemLiveInfoLabel != null) {
        paymentItemLabelTitle = paymentItemLiveInfoLabel.getTitle();
      }
    }
    // The same mask guards the view updates, so views are written only in passes where the values
    // above were read.
    if ((dirtyFlags & 0x3L) != 0) {
      app.util2.ViewBindings.setVisibleIfTextNotEmpty(this.actionButton, paymentItemButtonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, paymentItemButtonText);
      // firstCard, topLayout and bottomLayout are driven by the live info object itself, not by a
      // string.
      app.util2.ViewBindings.setVisibleIfNotEmpty(this.firstCard, paymentItemLiveInfo);
      app.util2.ViewBindings.setVisibleIfNotEmpty(this.topLayout, paymentItemLiveInfo);
      app.util2.ViewBindings.setGoneIfNotEmpty(this.bottomLayout, paymentItemLiveInfo);
      app.util2.ViewBindings.setVisibleIf(this.logoImage, paymentItemIsLiveNow);
      ShapeableImageView view = this.brandImage;
      // The placeholder drawable is resolved from the brand image's own context on every pass and
      // handed to the loader along with the tutor image string.
      app.util2.ViewBindings.loadImage(view, paymentItemTutorImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), DrawableIds.imagePlaceholder));
      // titleText shows the item content, while statusText below shows the item title.
      app.util2.ViewBindings.setVisibleIfTextNotEmpty(this.titleText, paymentItemContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, paymentItemContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, paymentItemDateString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, paymentItemLabelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, paymentItemCaption);
      app.util2.ViewBindings.setVisibleIfTextNotEmpty(this.statusText, paymentItemTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, paymentItemTitle);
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
      // Replaces rather than ORs the flags; a pending 0x1 can be dropped because 0x2 matches the
      // same 0x3 mask.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the item reaches this class only through
        // setPaymentItem.
        return false;
    }
}
