/*
 * Abstract data binding holder for an image card with three icons and two texts, exposed as public
 * final references. Its static helpers inflate a fresh view tree from
 * LayoutIds.widget_answered_quiz_dialog through the data binding library, with no parent and no
 * attachment, and return the binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false mean the root gets no parent layout params and is not attached; the
    // caller must add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.widget_answered_quiz_dialog, null, false, component);
  }
}
