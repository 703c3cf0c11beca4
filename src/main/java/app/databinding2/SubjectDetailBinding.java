/*
 * Concrete TagFlowBinding. mapBindings fills 11 slots: 8–10 from the id map and 0–7 from the
 * layout's binding tags. bindQuizItem stores the view model, marks bit 0x1 and requests a rebind.
 * executeBindings reads the download URL, title, payment status and isNotCompleted. It uses the
 * URL for imageView's visibility, puts the status in label1 and the title in label5, and passes
 * the flag to setInvisibleIf for labels 3, 4, 7 and 8. A null item yields null strings and false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.PaymentHistoryItemViewModel;
import app.res2.ResourceIds;
import app.util2.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

public class SubjectDetailBinding extends TagFlowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only label6 (slot 8), flowLayout (9) and label2 (10) are found by id; the others come from
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.label6, 8);
    sViewsWithIds.put(ResourceIds.flowLayout, 9);
    sViewsWithIds.put(ResourceIds.label2, 10);
  }

  // views
  private final CardView cardRoot;

  /**
   * All bits set initially so the first pass applies values even without an item.
   */
  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void bindQuizItem(PaymentHistoryItemViewModel quizItem) {
	  this.quizItem = quizItem;
	  synchronized(this) {
		  // Bit 0x1 is ORed in, so a pending invalidate bit survives until executeBindings.
		  dirtyFlags |= 0x1L;
	  }
	  notifyPropertyChanged(5);
	  super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a bindQuizItem during the pass sets a new bit
      // and causes another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaymentHistoryItemViewModel quizItem = this.quizItem;
    java.lang.String imageViewLabel = null;
    java.lang.String label1Label = null;
    java.lang.String label5Label = null;
    // Defaults to false, so with a null item setInvisibleIf receives false for all four labels.
    boolean quizItemMarkAsReadGet = false;

    // Both bit 0x1 from bindQuizItem and bit 2 from invalidateAll pass this mask; for example,
    // flags 2 gives 2 & 0x3 = 2.
    if ((dirtyFlags & 0x3L) != 0) {
      if (quizItem != null) {
        // read quizItem.downloadUrl
        imageViewLabel = quizItem.getDownloadUrl();
      }
      if (quizItem != null) {
        // read quizItem.title
        label5Label = quizItem.getTitle();
      }
      if (quizItem != null) {
        // read quizItem.isNotCompleted()
        quizItemMarkAsReadGet = quizItem.isNotCompleted();
      }
      if (quizItem != null) {
        // read quizItem.paymentStatus
        label1Label = quizItem.getPaymentStatus();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The download URL is used only as text to decide visibility; it is not loaded into the
      // image here.
      ViewBindings.setVisibleIfTextNotEmpty(this.imageView, imageViewLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, label1Label);
      // The same isNotCompleted value drives label3, label4, label7 and label8 together.
      ViewBindings.setInvisibleIf(this.label3, quizItemMarkAsReadGet);
      ViewBindings.setInvisibleIf(this.label4, quizItemMarkAsReadGet);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label5, label5Label);
      ViewBindings.setInvisibleIf(this.label7, quizItemMarkAsReadGet);
      ViewBindings.setInvisibleIf(this.label8, quizItemMarkAsReadGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any pending 0x1 bit, but the 0x3 mask still triggers a full pass.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  public SubjectDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the highest slot, 10, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SubjectDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // label3 is slot 7, label4 slot 6, label5 slot 1, label7 slot 5 and label8 slot 4; the
    // constructor's argument order follows the superclass parameters.
    super(bindingComponent, root, 0
        , (FlowLayout) bindings[9]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // Tags are cleared for the tag-mapped slots 0–7 only; label2, label6 and flowLayout came from
    // ids.
    this.imageView.setTag(null);
    this.label1.setTag(null);
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    this.label3.setTag(null);
    this.label4.setTag(null);
    this.label5.setTag(null);
    this.label7.setTag(null);
    this.label8.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
