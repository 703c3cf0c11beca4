/*
 * Declares a radio button and a label text view of a list item, plus an OptionViewModel slot. The
 * subclass implements setViewModel. The inflate methods build an instance from
 * item_radio_with_subtitle, optionally under a parent.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import options.OptionViewModel;
import app.res2.LayoutIds;

public abstract class RadioLabelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView labelText;

  /**
   * Written by subclasses through setViewModel; this base offers no getter for it.
   */
  protected OptionViewModel mViewModel;

  protected RadioLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton radioButton, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.labelText = labelText;
  }

  public abstract void setViewModel(@Nullable OptionViewModel viewModel);

  @NonNull
  public static RadioLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.item_radio_with_subtitle. With a null root, attachToRoot has no effect and no parent
    // layout params are applied.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_radio_with_subtitle, root, attachToRoot, component);
  }
}
