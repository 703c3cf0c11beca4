package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quiz.QuizLevelNone;

/**
 * Base binding of the quiz level loading row (layout/item_quiz_level_loading): no views besides
 * the root, one variable.
 */
public abstract class AbstractFrameLayoutBinding extends ViewDataBinding {
  @Nullable
  protected QuizLevelNone mViewModel;

  protected AbstractFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QuizLevelNone viewModel);

  @Nullable
  public QuizLevelNone getViewModel() {
    return mViewModel;
  }
}
