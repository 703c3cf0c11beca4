/*
 * Abstract data binding holder for a list item showing a news-style card, with a button, two
 * cards, two layouts, two images and five texts as public final view references. The item itself
 * is a NewsCard kept in a protected field; the subclass implements setPaymentItem to store it and
 * schedule a rebind, and getPaymentItem returns whatever was last stored. Static helpers inflate
 * LayoutIds.item_quiz_list_news_bar through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.home.cards.NewsCard;
import app.res2.LayoutIds;

public abstract class PaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ShapeableImageView brandImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  /**
   * Written by the subclass setter and read back by getPaymentItem and by the subclass during
   * executeBindings.
   */
  protected NewsCard mPaymentItem;

  protected PaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, MaterialCardView firstCard, MaterialCardView secondCard,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, ImageView logoImage,
      ShapeableImageView brandImage, TextView titleText, TextView subtitleText,
      TextView detailText, TextView amountText, TextView statusText) {
    // View fields are assigned in parameter order, which the subclass fills from differently
    // ordered slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.brandImage = brandImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow LayoutInflater rules, so with a
    // root and attachToRoot false the root only supplies layout params.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentMethodBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The library inflates the layout and returns its generated binding, typed to this class
    // through the generic return.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_quiz_list_news_bar, root, attachToRoot, component);
  }

  /**
   * Abstract so the generated subclass can raise its dirty bit and request a rebind when the item
   * changes.
   */
  public abstract void setPaymentItem(@Nullable NewsCard PaymentItem);
  public NewsCard getPaymentItem() {
      // Returns null until an item has been set, or after null was set.
      return mPaymentItem;
  }

}
