/*
 * Holds typed references to the views of a learning-detail screen for Android data binding. A
 * subclass finds each view under the inflated root and passes them all to the protected
 * constructor. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each view in a public final field. The fields are set once and
 * never reassigned, so callers read views straight from the binding instead of looking them up by
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prirevel.app.core.ui.widget.CoreLoading;
import com.prirevel.app.online_class.detail_class.widget.learning_module.LearningModuleWidget;

public abstract class LearningDetailBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final ImageView coverImage;
  public final Button actionButton;
  public final ImageView backIcon;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout bodyLayout;
  public final ConstraintLayout footerLayout;
  public final ConstraintLayout infoLayout;
  public final FrameLayout container;
  public final ImageView playIcon;
  public final ImageView favoriteIcon;
  public final ImageView shareIcon;
  /**
   * Typed as the custom learning-module widget rather than a platform view, so callers can use its
   * own methods without a cast.
   */
  public final LearningModuleWidget moduleWidget;

  public final CoreLoading loadingView;
  public final CoordinatorLayout coordinator;
  public final ProgressBar progressBar;
  public final RecyclerView moduleList;
  public final RecyclerView lessonList;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView descriptionView;
  public final TextView durationView;
  public final TextView ratingView;

  /**
   * Argument order must match the parameter list exactly because many parameters share a type:
   * five ImageViews, five TextViews, four ConstraintLayouts and two RecyclerViews. Swapping two of
   * the same type still compiles but stores the wrong view in each field.
   */
  protected LearningDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
      ImageView coverImage, Button actionButton, ImageView backIcon, ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ConstraintLayout infoLayout, FrameLayout container,
      ImageView playIcon, ImageView favoriteIcon, ImageView shareIcon, LearningModuleWidget moduleWidget,
      CoreLoading loadingView, CoordinatorLayout coordinator, ProgressBar progressBar, RecyclerView moduleList,
      RecyclerView lessonList, CollapsingToolbarLayout collapsingToolbar, TextView titleView, TextView subtitleView,
      TextView descriptionView, TextView durationView, TextView ratingView) {
    // The super call has to come first; _localFieldCount is the number of observable fields
    // ViewDataBinding will track for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coverImage = coverImage;
    this.actionButton = actionButton;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.container = container;
    this.playIcon = playIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.moduleWidget = moduleWidget;
    this.loadingView = loadingView;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.moduleList = moduleList;
    this.lessonList = lessonList;
    this.collapsingToolbar = collapsingToolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.durationView = durationView;
    this.ratingView = ratingView;
  }
}
