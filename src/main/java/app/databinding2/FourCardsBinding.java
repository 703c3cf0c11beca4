/*
 * Abstract binding for a panel of four cards, each paired with an included IconTextBinding, plus
 * the QuizPanelViewModel last set. Subclasses implement setViewModel. The static inflate methods
 * inflate LayoutIds.widget_quiz_panel and return the binding typed as FourCardsBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import quizpanel.QuizPanelViewModel;
import app.res2.LayoutIds;

public abstract class FourCardsBinding extends ViewDataBinding {
  /**
   * panelOne to panelFour are child bindings of included layouts, each placed inside the matching
   * card field.
   */
  @NonNull
  public final IconTextBinding panelOne;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final IconTextBinding panelTwo;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final IconTextBinding panelThree;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final IconTextBinding panelFour;

  @NonNull
  public final MaterialCardView cardFour;

  /**
   * The subclass's setViewModel sets this field, and getViewModel reads it back.
   */
  protected QuizPanelViewModel mViewModel;

  /**
   * The subclass finds all eight views and child bindings and passes them in, ordered panel then
   * card, from one through four.
   */
  protected FourCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextBinding panelOne, MaterialCardView cardOne, IconTextBinding panelTwo,
      MaterialCardView cardTwo, IconTextBinding panelThree, MaterialCardView cardThree,
      IconTextBinding panelFour, MaterialCardView cardFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelOne = panelOne;
    this.cardOne = cardOne;
    this.panelTwo = panelTwo;
    this.cardTwo = cardTwo;
    this.panelThree = panelThree;
    this.cardThree = cardThree;
    this.panelFour = panelFour;
    this.cardFour = cardFour;
  }

  public abstract void setViewModel(@Nullable QuizPanelViewModel viewModel);

  public QuizPanelViewModel getViewModel() {

      return mViewModel;

  }


  @NonNull
  public static FourCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FourCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout LayoutIds.widget_quiz_panel. root and attachToRoot are passed through to the inflater.
    return ViewDataBinding.<FourCardsBinding>inflateInternal(inflater, LayoutIds.widget_quiz_panel, root, attachToRoot, component);
  }
}
