/*
 * Fills a quiz level card from a QuizLevelItem: the title text, a progress bar, and an image shown
 * for completed items. The bar's visibility follows isInProgress and its value follows
 * getProgress, while the image follows isComplete. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears those bits under
 * the lock and, if either is set, reads all four item properties together and updates the four
 * views. Nothing inside the item is observed, so view changes follow calls to setItem or
 * invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.quiz.QuizLevelItem;
import app.res2.ResourceIds;
import app.util2.ViewBindings;

public class ProgressCardBinding extends ActionItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the barrier and both buttons to slots 4–6 by id. The card, title, progress bar and image
   * fill slots 0–3 and have their lookup tags cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.barrier, 4);
    sViewsWithIds.put(ResourceIds.secondaryButton, 5);
    sViewsWithIds.put(ResourceIds.primaryButton, 6);
  }

  private final MaterialCardView cardView;

  private final TextView titleText;

  /**
   * Bit 0x1 marks a new item and 0x2 a full invalidation. It starts at -1 so hasPendingBindings is
   * true before the first pass.
   */
  private long dirtyFlags = -1L;

  public ProgressCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgressCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Local field count 0: nothing is registered for observation, which matches the empty switch
    // in onFieldChange. Slot 6 goes to primaryButton and slot 5 to secondaryButton.
    super(bindingComponent, root, 0
        , (Barrier) bindings[4], (MaterialButton) bindings[6], (MaterialButton) bindings[5]
        , (ShapeableImageView) bindings[3], (LinearProgressIndicator) bindings[2]);
    this.image.setTag(null);
    this.cardView = (MaterialCardView) bindings[0] ;
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[1] ;
    this.titleText.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setItem(@Nullable QuizLevelItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock lets a setItem during the pass set a new bit and cause another
      // pass.
      this.dirtyFlags = 0;
    }
    int itemProgress = 0;
    String itemTitle = null;
    boolean itemInProgress = false;
    boolean itemIsComplete = false;

    QuizLevelItem item = this.item;

    // Example: with item null every value keeps its default, so the title gets null text, progress
    // is 0, and setVisibleIf receives false for both the image and the bar.
    if (((dirtyFlags & 0x3L) != 0) && (item != null)) {
      // read item.progress
      itemProgress = item.getProgress();
      // read item.isComplete
      itemIsComplete = item.isComplete();
      // read item.title
      itemTitle = item.getTitle();
      // read item.isInProgress
      itemInProgress = item.isInProgress();
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindings.setVisibleIf(this.image, itemIsComplete);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
      ViewBindings.setVisibleIf(this.progressBar, itemInProgress);
      this.progressBar.setProgress(itemProgress);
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
      // Overwrites instead of ORing, since either bit satisfies the 0x3 mask and the pass then
      // reapplies the whole item.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this generic entry point applies nothing.
        return false;
    }
}
