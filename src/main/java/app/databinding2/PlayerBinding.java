/*
 * Declares an abstract binding for a player screen. It exposes a toolbar, a view pager, a floating
 * view, a player view, a progress indicator and many image and text views as public final fields,
 * and holds a FormViewModel variable. A concrete subclass passes the looked-up views into the
 * constructor, stores the model in setViewModel and drives the views from it. getViewModel only
 * reads back what was stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prirevel.app.ui.widget.FloatingView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.form.FormViewModel;

public abstract class PlayerBinding extends ViewDataBinding {

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView iconImage;

  public final View divider;

  public final FloatingView floatingView;

  public final FrameLayout frameContainer;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final ImageView fifthImage;

  public final LinearLayout linearContainer;

  public final LinearProgressIndicator progressIndicator;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final Toolbar toolbar;

  public final TextView sixthText;

  public final TextView seventhText;

  public final TextView eighthText;

  public final TextView ninthText;

  public final TextView tenthText;

  public final View overlay;

  public final ViewPager2 viewPager;

  public final ShapeableImageView coverImage;

  public final View scrim;

  public final YouTubePlayerView youTubePlayer;

  /**
   * Null until a subclass's setViewModel stores a value. It is protected so that subclass's
   * binding pass can read it.
   */
  protected FormViewModel viewModel;

  /**
   * Views are assigned strictly by position, and many parameters share a type: ten TextViews, five
   * ImageViews, two ShapeableImageViews and three plain Views. A subclass passing them in the
   * wrong order would compile yet put text or images on the wrong widgets.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ShapeableImageView iconImage, View divider,
      FloatingView floatingView, FrameLayout frameContainer, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
      LinearLayout linearContainer, LinearProgressIndicator progressIndicator, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      Toolbar toolbar, TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText, TextView tenthText, View overlay, ViewPager2 viewPager,
      ShapeableImageView coverImage, View scrim, YouTubePlayerView youTubePlayer) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.divider = divider;
    this.floatingView = floatingView;
    this.frameContainer = frameContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.linearContainer = linearContainer;
    this.progressIndicator = progressIndicator;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.toolbar = toolbar;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.overlay = overlay;
    this.viewPager = viewPager;
    this.coverImage = coverImage;
    this.scrim = scrim;
    this.youTubePlayer = youTubePlayer;
  }

  /**
   * Abstract because storing the model and requesting a rebind belong to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable FormViewModel viewModel);
  public FormViewModel getViewModel() {
      return viewModel;
  }

}
