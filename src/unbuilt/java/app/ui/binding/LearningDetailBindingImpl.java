/*
 * Fills the view fields of LearningDetailBinding from the learning-detail layout. A static table
 * maps each PreviewIds view id to a slot index. The public constructor passes that table to
 * mapBindings, which walks the root and fills a 25-slot array. The private constructor casts each
 * slot to its field's type, and slot 0 is the root ConstraintLayout. There are no binding
 * variables: setVariable rejects every id, field changes are ignored, and executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prirevel.app.core.ui.widget.CoreLoading;
import com.prirevel.app.online_class.detail_class.widget.learning_module.LearningModuleWidget;

import res.PreviewIds;

public class LearningDetailBindingImpl extends LearningDetailBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slot numbers here must match the indexes cast in the private constructor; for example,
   * actionButton maps to 22, so bindings[22] is cast to Button. Slot 0 is left for the root, so
   * the mapped slots run from 1 to 24.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(PreviewIds.coordinator, 1);
    viewsWithIds.put(PreviewIds.appBar, 2);
    viewsWithIds.put(PreviewIds.collapsingToolbar, 3);
    viewsWithIds.put(PreviewIds.footerLayout, 4);
    viewsWithIds.put(PreviewIds.coverImage, 5);
    viewsWithIds.put(PreviewIds.backIcon, 6);
    viewsWithIds.put(PreviewIds.container, 7);
    viewsWithIds.put(PreviewIds.playIcon, 8);
    viewsWithIds.put(PreviewIds.ratingView, 9);
    viewsWithIds.put(PreviewIds.durationView, 10);
    viewsWithIds.put(PreviewIds.lessonList, 11);
    viewsWithIds.put(PreviewIds.moduleWidget, 12);
    viewsWithIds.put(PreviewIds.moduleList, 13);
    viewsWithIds.put(PreviewIds.bodyLayout, 14);
    viewsWithIds.put(PreviewIds.headerLayout, 15);
    viewsWithIds.put(PreviewIds.infoLayout, 16);
    viewsWithIds.put(PreviewIds.favoriteIcon, 17);
    viewsWithIds.put(PreviewIds.descriptionView, 18);
    viewsWithIds.put(PreviewIds.titleView, 19);
    viewsWithIds.put(PreviewIds.progressBar, 20);
    viewsWithIds.put(PreviewIds.subtitleView, 21);
    viewsWithIds.put(PreviewIds.actionButton, 22);
    viewsWithIds.put(PreviewIds.shareIcon, 23);
    viewsWithIds.put(PreviewIds.loadingView, 24);
  }

  private final ConstraintLayout rootLayout;
  /**
   * Starts at -1, with all bits set, so the binding counts as pending before the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public LearningDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 25 is the array size: the root at slot 0 plus the 24 mapped views. includes is null because
    // this layout binds no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
  }

  private LearningDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppBarLayout) bindings[2],
        (ImageView) bindings[5],
        (Button) bindings[22],
        (ImageView) bindings[6],
        (ConstraintLayout) bindings[15],
        (ConstraintLayout) bindings[14],
        (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[16],
        (FrameLayout) bindings[7],
        (ImageView) bindings[8],
        (ImageView) bindings[17],
        (ImageView) bindings[23],
        (LearningModuleWidget) bindings[12],
        (CoreLoading) bindings[24],
        (CoordinatorLayout) bindings[1],
        (ProgressBar) bindings[20],
        (RecyclerView) bindings[13],
        (RecyclerView) bindings[11],
        (CollapsingToolbarLayout) bindings[3],
        (TextView) bindings[19],
        (TextView) bindings[21],
        (TextView) bindings[18],
        (TextView) bindings[10],
        (TextView) bindings[9]);

    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    rootLayout.setTag(null);

    setRootTag(root);
    // Marks the binding dirty and requests a rebind, which later runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs in the bit, since 1 is the only flag this binding uses.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings resets the flags to 0.
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count passed up is 0, so no observable field is tracked and no change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no variables or expressions to apply, running the bindings only marks the state
      // clean.
      dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id because this binding declares no variables.
        return false;
    }
}
