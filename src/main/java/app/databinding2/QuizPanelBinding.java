/*
 * Abstract binding for a ranked quiz row. It holds the card, its layout, two icons and two texts,
 * plus the RankedItem and UserRankAdapter last set. Subclasses implement the setters. The static
 * inflate methods inflate LayoutIds.item_quiz_rank and return the binding typed as
 * QuizPanelBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.quiz.adapter.UserRankAdapter;
import app.home.cards.RankedItem;
import app.res2.LayoutIds;

public abstract class QuizPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * setQuiz sets this field, and the subclass reads it when it binds the two texts.
   */
  protected RankedItem mQuiz;

  /**
   * setPanel sets this field, and getPanel returns it unchanged.
   */
  protected UserRankAdapter mPanel;

  /**
   * The subclass has already found and cast the views, and passes them in field order.
   */
  protected QuizPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardRoot, ConstraintLayout rootLayout, ImageView iconOne, ImageView iconTwo,
      TextView textOne, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  public abstract void setPanel(@Nullable UserRankAdapter panel);

  public UserRankAdapter getPanel() {

      return mPanel;

  }


  /**
   * Implementations may receive null; the subclass then shows rank 0.
   */
  public abstract void setQuiz(@Nullable RankedItem quiz);

  public RankedItem getQuiz() {

      return mQuiz;

  }


  @NonNull
  public static QuizPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout LayoutIds.item_quiz_rank. root and attachToRoot are passed through to the inflater.
    return ViewDataBinding.<QuizPanelBinding>inflateInternal(inflater, LayoutIds.item_quiz_rank, root, attachToRoot, component);
  }
}
