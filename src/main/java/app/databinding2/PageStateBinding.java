/*
 * Abstract base that holds a QuizLoaderViewModel variable for its layout binding; subclasses
 * implement setState, and getState returns whatever was last stored.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quiz.loader.QuizLoaderViewModel;

public abstract class PageStateBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected QuizLoaderViewModel mState;

  protected PageStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);}

  public abstract void setState(@Nullable QuizLoaderViewModel State);

  public QuizLoaderViewModel getState() {

      return mState;

  }


}
