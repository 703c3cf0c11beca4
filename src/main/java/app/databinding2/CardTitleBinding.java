/*
 * Holds the card and title views of a bound layout, and offers static inflate helpers that return
 * the binding typed as CardTitleBinding; a subclass supplies the concrete binding and its views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res2.LayoutIds;

public abstract class CardTitleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  /**
   * The subclass has already found and cast both views and passes them straight through;
   * _localFieldCount sizes the base's table of observed fields.
   */
  protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
  }

  @NonNull
  public static CardTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout LayoutIds.item_quiz_panel_goal_day. The inflated layout's binding must be a CardTitleBinding for
    // the return to hold.
    return ViewDataBinding.<CardTitleBinding>inflateInternal(inflater, LayoutIds.item_quiz_panel_goal_day, root, attachToRoot, component);
  }
}
