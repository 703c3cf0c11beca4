/*
 * Declares the icon, root ConstraintLayout and radio button of an option row; a subclass resolves
 * them from the inflated root and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  /**
   * This is the row's root, slot 0 in RadioOptionBindingImpl.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialRadioButton radioButton;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout rootLayout, MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
  }
}
