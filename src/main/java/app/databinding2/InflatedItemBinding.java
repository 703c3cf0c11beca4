/*
 * Abstract base for the item_learn_entry_point layout binding. It holds the root LinearLayout and
 * the CardModel variable, and its inflate methods create the concrete binding through the data
 * binding library. Subclasses implement setItem to store the model and schedule the view update.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import card.CardModel;
import app.res2.LayoutIds;

public abstract class InflatedItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout root;
  // variables
  @Nullable
  protected CardModel mItem;

  protected InflatedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;}

  public abstract void setItem(@Nullable CardModel Item);

  public CardModel getItem() {

      return mItem;

  }


  @NonNull
  public static InflatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and returns the binding generated for it as this type; a binding of
    // another class for this layout would fail that cast.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_learn_entry_point, root, attachToRoot, bindingComponent);
  }
}
