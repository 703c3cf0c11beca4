/*
 * Declares the views of a screen with an app bar, a swipe-to-refresh RecyclerView, header images,
 * a title and subtitle, an action button and an included loading card, plus a ChildrenViewModel
 * slot. A subclass resolves the views, passes them to the constructor and implements setViewModel.
 * The static inflate methods build an instance from the fragment_children layout through the data
 * binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.children.ChildrenViewModel;
import app.res2.LayoutIds;

public abstract class CourseListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView iconView;

  /**
   * This is the binding of an included layout, not a plain view; its own views are reached through
   * it, and the subclass registers it as a contained binding.
   */
  @NonNull
  public final AbstractProgressCardBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Read back by getViewModel and written by setViewModel in CourseListBindingImpl, so it stays
   * null until that is called.
   */
  protected ChildrenViewModel mViewModel;

  protected CourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button actionButton, CoordinatorLayout coordinatorLayout, Group contentGroup,
      ImageView imageView, ImageView iconView, AbstractProgressCardBinding loadingLayout,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.contentGroup = contentGroup;
    this.imageView = imageView;
    this.iconView = iconView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable ChildrenViewModel viewModel);

  public ChildrenViewModel getViewModel() {

      return mViewModel;

  }


  @NonNull
  public static CourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered on DataBindingUtil, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached with no
    // parent layout params, ready for the caller to place.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_children, null, false, component);
  }
}
