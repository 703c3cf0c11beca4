/*
 * Abstract binding for an exam subject item. It holds six views and the ExamSubjectItemModel last
 * set; the subclass's setItem stores the model and schedules the rebind that fills the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel;

public abstract class ExamSubjectItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * setItem writes this field and the subclass reads it during executeBindings; getItem returns it
   * as it is.
   */
  protected ExamSubjectItemModel mItem;

  protected ExamSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView iconView, FrameLayout iconContainer, ImageView badgeView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.iconView = iconView;
    this.iconContainer = iconContainer;
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations store the item and request a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable ExamSubjectItemModel item);

  public ExamSubjectItemModel getItem() {

      return mItem;

  }

}
