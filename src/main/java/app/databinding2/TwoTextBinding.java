/*
 * Abstract base that exposes the two TextViews of its layout as public final fields; subclasses
 * resolve the views and pass them to the constructor, textFirst before textSecond.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }
}
