/*
 * Provides two ways to get a binding for the quiz level item layout, both ending in
 * ViewDataBinding.inflateInternal. The inflated views are public final fields, so callers can
 * reach the buttons and indicators directly. The item field is written by a subclass's setItem and
 * read back through getItem.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.quiz.QuizLevelItem;
import app.res2.LayoutIds;

/**
 * Base binding for the LayoutIds.item_quiz_level_item layout. It only holds view references and the item
 * variable; subclasses implement setItem and the rebind logic.
 */
public abstract class ActionItemBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ShapeableImageView image;

  public final LinearProgressIndicator progressBar;

  /**
   * Protected so a subclass's setItem can store the item its binding pass reads. It stays null
   * until then, and getItem returns it unchanged.
   */
  protected QuizLevelItem item;

  /**
   * Views are assigned strictly by position. primaryButton and secondaryButton share a type, so
   * passing them in swapped order would compile but wire the wrong buttons.
   */
  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton primaryButton, MaterialButton secondaryButton,
      ShapeableImageView image, LinearProgressIndicator progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.progressBar = progressBar;
  }

  public abstract void setItem(@Nullable QuizLevelItem item);

  public QuizLevelItem getItem() {

      return item;

  }


  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime returns the concrete subclass it maps to this layout id. attachToRoot follows
    // LayoutInflater: with false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_quiz_level_item, root, attachToRoot, component);
  }
}
