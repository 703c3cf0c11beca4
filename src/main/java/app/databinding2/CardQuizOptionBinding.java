/*
 * Data binding for the quiz option layout, which has no bound variables or expressions. The
 * constructor maps the root into a five-slot array, hands slots 1–4 to the QuizOptionBinding
 * fields, keeps slot 0 as the private root and clears its tag. It then calls invalidateAll to
 * schedule a first pass. executeBindings only resets the dirty flags, and setVariable accepts no
 * variable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prirevel.app.ui.take.quiz.widget.TakeQuizQuestionWidgetXML;

public class CardQuizOptionBinding extends QuizOptionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slot indexes in the array that mapBindings fills; slot 0 is the root. The
   * array size of 5 passed below is the highest slot, 4, plus one.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.cardView, 1);
    sViewsWithIds.put(ResourceIds.radioButton, 2);
    sViewsWithIds.put(ResourceIds.questionWidget, 3);
    sViewsWithIds.put(ResourceIds.imageView, 4);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

  public CardQuizOptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CardQuizOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not passed in numeric order: the card is slot 1, the question widget slot 3, the
    // image slot 4 and the radio button slot 2, matching the superclass parameter order.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (TakeQuizQuestionWidgetXML) bindings[3]
        , (ImageView) bindings[4]
        , (MaterialRadioButton) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }
}
