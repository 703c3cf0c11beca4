/*
 * Abstract base holding a flow layout, an image and eight labels as public final fields, plus a
 * PaymentHistoryItemViewModel in quizItem. Subclasses set quizItem in bindQuizItem and read it
 * when binding. Both inflate overloads inflate LayoutIds.item_payment_history through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment2.PaymentHistoryItemViewModel;
import app.res2.LayoutIds;

import com.nex3z.flowlayout.FlowLayout;

public abstract class TagFlowBinding extends ViewDataBinding {
  public final FlowLayout flowLayout;

  public final ImageView imageView;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  public final TextView label8;

  /**
   * Set by a subclass's bindQuizItem and read during its executeBindings; it is null until bound.
   */
  protected PaymentHistoryItemViewModel quizItem;

  protected TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout, ImageView imageView, TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, TextView label6, TextView label7, TextView label8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.imageView = imageView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
  }

  /**
   * Implementations store the item and schedule a rebind; views update only when the binding pass
   * runs.
   */
  public abstract void bindQuizItem(PaymentHistoryItemViewModel quizItem);

  public static TagFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
      ) {
    // Uses the default binding component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
      , Object bindingComponent) {
    // ClassCastException results if the item_payment_history binding does not extend
    // TagFlowBinding.
    return (TagFlowBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_payment_history, root, attachToRoot, bindingComponent);
  }
}
