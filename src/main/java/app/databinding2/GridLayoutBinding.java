/*
 * Abstract data binding holder for a grid layout, exposing its GridView, two side icons, a label
 * and a LinearLayout container as public final view references set once in the constructor; it
 * declares no variables and no inflate helpers.
 */
package app.databinding2;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GridLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout container;

  protected GridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView, ImageView leftIcon, ImageView rightIcon, TextView labelText,
      LinearLayout container) {
    // The observed-field count is passed through unchanged; the subclass chooses it.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
    this.container = container;
  }
}
