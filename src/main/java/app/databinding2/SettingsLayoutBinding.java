/*
 * Abstract data binding holder for a settings screen. It exposes the root layout, six rows as
 * nested RootViewBinding objects, an icon, a scroll container, three MaterialSwitch toggles and
 * ten text views as public final references. The AppPreferenceViewModel sits in a protected field;
 * the subclass implements setViewModel to store it and drive switch state from it, and
 * getViewModel returns the last value stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.preference.AppPreferenceViewModel;

public abstract class SettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each row field holds a nested binding built by the subclass, which passes null for a row whose
   * slot is empty.
   */
  @NonNull
  public final RootViewBinding firstRow;

  @NonNull
  public final RootViewBinding secondRow;

  @NonNull
  public final RootViewBinding thirdRow;

  @NonNull
  public final RootViewBinding fourthRow;

  @NonNull
  public final RootViewBinding fifthRow;

  @NonNull
  public final RootViewBinding sixthRow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * The three switches are the only views the subclass updates during rebinds.
   */
  @NonNull
  public final MaterialSwitch primarySwitch;

  @NonNull
  public final MaterialSwitch secondarySwitch;

  @NonNull
  public final MaterialSwitch tertiarySwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView errorText;

  /**
   * Written by the subclass setter and read during its rebinds; null until a model is set.
   */
  protected AppPreferenceViewModel mViewModel;

  protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RootViewBinding firstRow, RootViewBinding secondRow,
      RootViewBinding thirdRow, RootViewBinding fourthRow, RootViewBinding fifthRow,
      RootViewBinding sixthRow, ImageView icon, ScrollView scrollContainer,
      MaterialSwitch primarySwitch, MaterialSwitch secondarySwitch, MaterialSwitch tertiarySwitch,
      TextView titleText, TextView subtitleText, TextView labelText, TextView valueText,
      TextView hintText, TextView summaryText, TextView actionText, TextView detailText,
      TextView footerText, TextView errorText) {
    // Fields are assigned in parameter order, which does not match slot order in the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.icon = icon;
    this.scrollContainer = scrollContainer;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.tertiarySwitch = tertiarySwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.summaryText = summaryText;
    this.actionText = actionText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.errorText = errorText;
  }

  /**
   * Abstract so the subclass can raise its view-model dirty bit and request a rebind as it stores
   * the model.
   */
  public abstract void setViewModel(@Nullable AppPreferenceViewModel viewModel);
  public AppPreferenceViewModel getViewModel() {
      // Returns the raw field, which is null when no model has been set or null was passed.
      return mViewModel;
  }

}
