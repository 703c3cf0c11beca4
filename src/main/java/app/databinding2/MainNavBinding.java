/*
 * Declares the views of the main navigation screen: a root ConstraintLayout holding a coordinator,
 * a frame, a divider, a learn tray widget, a bottom nav widget inside a card, and a bottom sheet
 * background view. It holds no view model. The subclass only resolves these views and passes them
 * to the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.ui.learn.tray.LearnTrayWidget;
import com.prirevel.app.ui.main.bottom_nav.MainBottomNavWidget;

public abstract class MainNavBinding extends ViewDataBinding {
  @NonNull
  public final LearnTrayWidget learnTray;

  @NonNull
  public final View divider;

  /**
   * This is the root view itself (slot 0 in MainNavBindingImpl), while the other fields are found
   * by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MainBottomNavWidget bottomNav;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View bottomSheetBackground;

  protected MainNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LearnTrayWidget learnTray, View divider, ConstraintLayout rootLayout,
      CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, MainBottomNavWidget bottomNav,
      CardView cardView, View bottomSheetBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnTray = learnTray;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.bottomNav = bottomNav;
    this.cardView = cardView;
    this.bottomSheetBackground = bottomSheetBackground;
  }
}
