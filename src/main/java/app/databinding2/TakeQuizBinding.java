/*
 * Abstract base for the take_quiz_multiple_choice binding. It exposes a question widget,
 * guideline, image, content layout, nested scroll view, footer widget and recycler view as public
 * final fields. A protected RadioBoxViewModel field is left for subclasses to manage through
 * bindPresenter. The inflate overloads supply the default component or a given one and cast the
 * result of inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;

import com.prirevel.app.ui.take.quiz.footer.TakeQuizFooterWidget;
import com.prirevel.app.ui.take.quiz.widget.TakeQuizQuestionWidgetXML;

import quiz.radiobox.RadioBoxViewModel;

public abstract class TakeQuizBinding extends ViewDataBinding {
  public final TakeQuizQuestionWidgetXML questionWidget;

  public final Guideline guideline;

  public final ImageView imageView;

  public final LinearLayout contentLayout;

  public final NestedScrollView scrollView;

  public final TakeQuizFooterWidget footerWidget;

  public final RecyclerView recyclerView;

  /**
   * Declared here but neither set nor read in this class; only a subclass's bindPresenter and
   * binding code can use it.
   */
  protected RadioBoxViewModel adapterHolder;

  protected TakeQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TakeQuizQuestionWidgetXML questionWidget, Guideline guideline, ImageView imageView,
      LinearLayout contentLayout, NestedScrollView scrollView, TakeQuizFooterWidget footerWidget,
      RecyclerView recyclerView) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionWidget = questionWidget;
    this.guideline = guideline;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footerWidget = footerWidget;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so what binding a presenter changes depends entirely on the subclass.
   */
  public abstract void bindPresenter(RadioBoxViewModel presenter);

  public static TakeQuizBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the binding component through. The cast assumes LayoutIds.take_quiz_multiple_choice inflates to a
   * TakeQuizBinding.
   */
  @Deprecated
  public static TakeQuizBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (TakeQuizBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.take_quiz_multiple_choice, root, attachToRoot, bindingComponent);
  }
}
