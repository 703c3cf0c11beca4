/*
 * Declares the views of a card that shows several text lines, an image, an icon, a barrier, a
 * content row and an action button, plus a QuizWidgetViewModel slot. A subclass resolves the
 * views, passes them to the constructor and implements setViewModel. The static inflate methods
 * build an instance from the widget_quiz_panel_goal layout, optionally under a parent view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import quiz.widget.QuizWidgetViewModel;
import app.res2.LayoutIds;

public abstract class PlanCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * The card is the layout's root (slot 0 in PlanCardBindingImpl).
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView badgeText;

  /**
   * Read back by getViewModel and written by setViewModel in PlanCardBindingImpl; it is null until
   * then.
   */
  protected QuizWidgetViewModel mViewModel;

  protected PlanCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, MaterialCardView cardView, ImageView imageView,
      AppCompatImageView iconView, LinearLayout contentLayout, Barrier barrier, TextView titleText,
      TextView subtitleText, TextView hintText, TextView captionText, TextView valueText,
      TextView labelText, TextView detailText, TextView footerText, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.badgeText = badgeText;
  }

  public abstract void setViewModel(@Nullable QuizWidgetViewModel viewModel);

  public QuizWidgetViewModel getViewModel() {

      return mViewModel;

  }


  @NonNull
  public static PlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.widget_quiz_panel_goal. A non-null component is passed through to the binding
    // adapters.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_quiz_panel_goal, root, attachToRoot, component);
  }
}
