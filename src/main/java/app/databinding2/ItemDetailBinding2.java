/*
 * Abstract base for the item_online_class layout binding. It exposes the layout's eighteen views
 * as public final fields and holds the ClassDetail variable that subclasses bind. The constructor
 * only stores the view references its subclass resolved from the layout, inflate creates that
 * subclass through the data binding library, and setItem is left to the subclass to store the item
 * and schedule a rebind.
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

import app.course.ClassDetail;
import app.res2.LayoutIds;

public abstract class ItemDetailBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView image;
  @NonNull
  public final MaterialButton button;
  @NonNull
  public final MaterialCardView card;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ConstraintLayout detailsLayout;
  @NonNull
  public final ConstraintLayout infoLayout;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final ImageView iconA;
  @NonNull
  public final ImageView iconB;
  @NonNull
  public final ImageView iconC;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ShapeableImageView banner;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView liveTuitionText;
  @NonNull
  public final TextView badgeText;
  // variables
  @Nullable
  protected ClassDetail mItem;

  /**
   * Subclasses pass their views in exactly this parameter order, so changing the order here means
   * changing every subclass call as well.
   */
  protected ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, MaterialButton button, MaterialCardView card, ConstraintLayout container,
      ConstraintLayout detailsLayout, ConstraintLayout infoLayout, ConstraintLayout footerLayout,
      ImageView iconA, ImageView iconB, ImageView iconC, ConstraintLayout contentLayout,
      ShapeableImageView banner, TextView titleText, TextView subtitleText, TextView priceText,
      TextView dateText, TextView liveTuitionText, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.button = button;
    this.card = card;
    this.container = container;
    this.detailsLayout = detailsLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.contentLayout = contentLayout;
    this.banner = banner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.liveTuitionText = liveTuitionText;
    this.badgeText = badgeText;
  }

  /**
   * Implementations store the item and request a rebind so executeBindings can push its fields
   * into the views.
   */
  public abstract void setItem(@Nullable ClassDetail Item);

  public ClassDetail getItem() {

      return mItem;

  }


  @NonNull
  public static ItemDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id ties this base to item_online_class; inflateInternal returns the binding the
    // library generated for that layout, which must be of this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_online_class, root, attachToRoot, bindingComponent);
  }
}
