/*
 * Abstract base for the row_multiple_choice binding. It exposes a card, a question widget, an
 * image and a radio button as public final fields, filled through the protected constructor. It
 * declares no variables. Both inflate overloads end in ViewDataBinding.inflateInternal for that
 * layout, with a cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prirevel.app.ui.take.quiz.widget.TakeQuizQuestionWidgetXML;

public abstract class QuizOptionBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TakeQuizQuestionWidgetXML questionWidget;

  public final ImageView imageView;

  public final MaterialRadioButton radioButton;

  protected QuizOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TakeQuizQuestionWidgetXML questionWidget, ImageView imageView,
      MaterialRadioButton radioButton) {
    // The four views are stored as passed, so a subclass decides which mapped slot goes to each
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.questionWidget = questionWidget;
    this.imageView = imageView;
    this.radioButton = radioButton;
  }

  /**
   * Uses the default binding component. The result is whatever inflateInternal returns for
   * LayoutIds.row_multiple_choice, cast to this type.
   */
  public static QuizOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the binding component. It is typed as Object and is not checked here.
   */
  @Deprecated
  public static QuizOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast throws ClassCastException if the layout's generated binding does not extend
    // QuizOptionBinding.
    return (QuizOptionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_multiple_choice, root, attachToRoot, bindingComponent);
  }
}
