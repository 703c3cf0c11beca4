/*
 * Holds typed references to the views of a class-preview screen, plus a presenter of type
 * PreviewClassData, for Android data binding. The protected constructor hands the binding
 * component, root and local field count to ViewDataBinding, then stores each passed view in a
 * public final field. Subclasses supply the views and implement setPresenter; getPresenter reads
 * back the protected presenter field. The fullscreen container is the one view not kept in a
 * field: getLlFullScreen looks it up on the root each time it is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.core.ui.widget.text.TextViewExpandable;
import com.prirevel.app.online_class.preview_class.PreviewClassData;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class PreviewClassBinding extends ViewDataBinding {

  /**
   * Not set by the constructor, so it stays null and getPresenter returns null until something
   * assigns it; unlike the view fields it is not final.
   */
  protected PreviewClassData presenter;
  public final MaterialButton enrollButton;
  public final TextView titleView;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout summaryLayout;
  public final ConstraintLayout detailLayout;
  public final ConstraintLayout reviewLayout;
  public final ConstraintLayout teacherLayout;
  public final ConstraintLayout priceLayout;
  public final CardView cardView;
  public final View divider;
  public final View dividerTop;
  public final View dividerBottom;
  public final ConstraintLayout bottomLayout;
  public final Guideline guidelineStart;
  public final Guideline guidelineEnd;
  public final ImageView iconView;
  public final ImageView statusIcon;
  public final ShapeableImageView avatarView;
  public final LinearLayout tagsLayout;
  public final LinearLayout chipsLayout;
  public final RecyclerView moduleList;
  public final RecyclerView lessonList;
  public final ConstraintLayout contentLayout;
  public final TextView nameView;
  public final TextView levelView;
  public final TextView ratingView;
  public final TextView countView;
  public final TextView dateView;
  public final TextView timeView;
  /**
   * Typed as the expandable text widget rather than TextView, so its expand and collapse methods
   * are reachable without a cast.
   */
  public final TextViewExpandable descriptionView;
  public final TextView priceView;
  public final TextView oldPriceView;
  public final TextView discountView;
  public final TextView progressView;
  public final TextView statusView;
  public final TextView footerView;

  /**
   * The embedded video player view; the fullscreen container returned by getLlFullScreen is a
   * separate view found by id at call time.
   */
  public final YouTubePlayerView videoPlayer;

  /**
   * Argument order must match the parameter list exactly because many parameters share a type:
   * thirteen TextViews, eight ConstraintLayouts, three plain Views, two Guidelines and two
   * RecyclerViews. Swapping two of the same type still compiles but puts the wrong view in each
   * field.
   */
  protected PreviewClassBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton enrollButton,
      TextView titleView, ConstraintLayout headerLayout, ConstraintLayout summaryLayout,
      ConstraintLayout detailLayout, ConstraintLayout reviewLayout, ConstraintLayout teacherLayout,
      ConstraintLayout priceLayout, CardView cardView, View divider, View dividerTop, View dividerBottom,
      ConstraintLayout bottomLayout, Guideline guidelineStart, Guideline guidelineEnd, ImageView iconView,
      ImageView statusIcon, ShapeableImageView avatarView, LinearLayout tagsLayout, LinearLayout chipsLayout,
      RecyclerView moduleList, RecyclerView lessonList, ConstraintLayout contentLayout, TextView nameView,
      TextView levelView, TextView ratingView, TextView countView, TextView dateView, TextView timeView,
      TextViewExpandable descriptionView, TextView priceView, TextView oldPriceView, TextView discountView,
      TextView progressView, TextView statusView, TextView footerView, YouTubePlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollButton = enrollButton;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.reviewLayout = reviewLayout;
    this.teacherLayout = teacherLayout;
    this.priceLayout = priceLayout;
    this.cardView = cardView;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.bottomLayout = bottomLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.iconView = iconView;
    this.statusIcon = statusIcon;
    this.avatarView = avatarView;
    this.tagsLayout = tagsLayout;
    this.chipsLayout = chipsLayout;
    this.moduleList = moduleList;
    this.lessonList = lessonList;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.levelView = levelView;
    this.ratingView = ratingView;
    this.countView = countView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.discountView = discountView;
    this.progressView = progressView;
    this.statusView = statusView;
    this.footerView = footerView;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Abstract, so each concrete binding decides how the new presenter is stored and what rebinding
   * it triggers.
   */
  public abstract void setPresenter(PreviewClassData presenter);
  /**
   * Returns the presenter field as last assigned, or null if none has been set.
   */
  public PreviewClassData getPresenter() {
      return presenter;
  }

  /**
   * Container the video player moves into while fullscreen (id h2_ll_full_screen).
   */
  public LinearLayout getLlFullScreen() {
      // findViewById searches the whole root hierarchy on every call and returns null if no view
      // carries that id. Because the generic result is returned as LinearLayout, a view of another
      // type with that id throws ClassCastException here.
      return getRoot().findViewById(com.prirevel.app.R.id.h2_ll_full_screen);
  }

}
