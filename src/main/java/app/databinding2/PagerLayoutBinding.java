/*
 * Abstract base holding seven views of a pager screen, among them a ComposeView, a close button, a
 * RecyclerView and a ScrollingPagerIndicator, plus a UserProfileViewModel field for subclasses.
 * The constructor only stores the views its subclass resolves, and the subclass supplies
 * setPagerState.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import ui.profile.UserProfileViewModel;

public abstract class PagerLayoutBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final ScrollingPagerIndicator indicator;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  @Nullable
  protected UserProfileViewModel mState;

  /**
   * Subclasses must pass their views in this parameter order.
   */
  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ImageButton closeButton, ScrollingPagerIndicator indicator,
      LinearLayout container, ConstraintLayout contentLayout, FrameLayout frameLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.container = container;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setPagerState(@Nullable UserProfileViewModel PagerState);

}
