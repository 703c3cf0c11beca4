/*
 * Holds only a SheetViewModel reference for a layout with no exposed views. Subclasses implement
 * setViewModel, and getViewModel returns whatever they stored, or null before that.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import md.SheetViewModel;

public abstract class SheetBinding extends ViewDataBinding {

  protected SheetViewModel viewModel;

  protected SheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  public SheetViewModel getViewModel() {

      return viewModel;

  }

}
