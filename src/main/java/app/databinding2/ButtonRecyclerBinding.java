/*
 * Wraps one inflated layout in typed, final view fields. inflate builds the view tree from
 * LayoutIds.button_recycler and passes its root to bind. bind looks up seven required children by
 * id in a fixed order and builds the binding only if every lookup succeeds. If a child is not
 * found, the search stops at that id and its resource name is reported in a NullPointerException.
 * The binding keeps no mutable state after construction.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

import com.google.android.material.button.MaterialButton;

public final class ButtonRecyclerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton actionButton;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView subtitleText;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView captionText;

  private ButtonRecyclerBinding(FrameLayout rootView, MaterialButton actionButton,
      ImageView firstImage, ImageView secondImage,
      RecyclerView recyclerView, TextView subtitleText,
      TextView titleText, TextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.captionText = captionText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ButtonRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand afterwards.
    // LayoutInflater.inflate returns the parent when it attaches, so this keeps root pointing at
    // the layout's own top view, which bind expects. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(LayoutIds.button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root, because the cast at the end throws
   * ClassCastException for any other view type. Lookups search only below rootView.
   */
  public static ButtonRecyclerBinding bind(View rootView) {
    // A view that cannot be found leaves the block with its id for the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, if actionButton is found but firstImage is not, id equals ResourceIds.firstImage
    // when the block exits.
    missingId: {
      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.itemsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ButtonRecyclerBinding((FrameLayout) rootView, actionButton, firstImage,
          secondImage, recyclerView, subtitleText, titleText, captionText);
    }
    // getResourceName gives the full "package:type/entry" name, so the error names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
