/*
 * Holds the checkbox_item layout's ConstraintLayout root and five child views, built by inflating
 * the layout or by binding an inflated view. bind looks the children up one by one inside a
 * labeled block and leaves the block at the first child not found. At that point id still holds
 * the missing view's id, whose resource name goes into the thrown NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevel.app.R;
import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.CheckboxWidget;

public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CheckboxWidget checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private CheckboxItemBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button,
      @NonNull CheckboxWidget checkbox, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.checkbox = checkbox;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached hands the inflated root, not the parent, to bind; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is button, checkbox, divider, recyclerView, title, and only the first
      // missing view is reported. For example, if both divider and title are absent, the message
      // names divider.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckboxWidget checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new CheckboxItemBinding((ConstraintLayout) rootView, button, checkbox, divider,
          recyclerView, title);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
