/*
 * Abstract base for the row_quiz binding. It exposes the card's views as public final fields set
 * through the protected constructor and holds a QuizModel that subclasses store in bindQuizModel.
 * The three-argument inflate supplies the default binding component. The four-argument inflate
 * delegates to ViewDataBinding.inflateInternal for LayoutIds.row_quiz and casts the result to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.model.QuizModel;

public abstract class QuizCardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final FrameLayout frameLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  /**
   * Binding of an included layout. A subclass may pass null here when the included view is not
   * found, so callers should check before use.
   */
  public final RootViewBinding includedFooter;

  public final LinearLayout contentLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  /**
   * Written by a subclass's bindQuizModel and read back during executeBindings. It may be null,
   * and subclasses must handle that.
   */
  protected QuizModel quizModel;

  protected QuizCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, FrameLayout frameLayout, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, RootViewBinding includedFooter,
      LinearLayout contentLayout, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.includedFooter = includedFooter;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  /**
   * Implementations store the model and schedule a rebind; the views change only when
   * executeBindings runs.
   */
  public abstract void bindQuizModel(QuizModel quizModel);

  public static QuizCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null if no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the binding component through unchanged and casts the inflateInternal result for
   * LayoutIds.row_quiz.
   */
  @Deprecated
  public static QuizCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for row_quiz is not a
    // QuizCardBinding subclass.
    return (QuizCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_quiz, root, attachToRoot, bindingComponent);
  }
}
