/*
 * Abstract data binding holder for the change-payment card widget. It exposes the submit button,
 * two images, the card input field, error and helper texts and a nested progress-card binding as
 * public final view references, plus a protected view-model slot for subclasses. The static
 * helpers bind an existing root view through the data binding library and cast the result to this
 * type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardInputWidget;

import app.payment.change.ChangePaymentViewModel;
import app.res2.LayoutIds;

public abstract class CardInputBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AbstractProgressCardBinding headerBlock;

  @NonNull
  public final ImageView cardBrandIcon;

  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helperText;

  /**
   * Holds the view model for subclasses; nothing in this class reads or writes it.
   */
  protected ChangePaymentViewModel mCardViewModel;

  protected CardInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ImageView iconImage, AbstractProgressCardBinding headerBlock,
      ImageView cardBrandIcon, CardInputWidget cardInput, TextView errorText, TextView helperText) {
    // The superclass gets the component, root and number of observed local fields; the view fields
    // are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.headerBlock = headerBlock;
    this.cardBrandIcon = cardBrandIcon;
    this.cardInput = cardInput;
    this.errorText = errorText;
    this.helperText = helperText;
  }

  @NonNull
  public static CardInputBinding inflate(@NonNull View root) {
    // Passes the process-wide default component, which is null when none has been set.
    return inflateWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardInputBinding inflateWithComponent(@NonNull View root, Object component) {
    // Does not inflate: the given root is bound against the change-payment widget layout id by the
    // library, and the returned binding is cast to this type.
    return (CardInputBinding) ViewDataBinding.bind(component, root, LayoutIds.widget_change_payment);
  }
}
