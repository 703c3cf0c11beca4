/*
 * Resolves the main navigation views from the inflated root and hands them to MainNavBinding; no
 * data is bound. mapBindings fills the slots, and the constructor casts each slot into its field.
 * The dirty flag only tracks whether an empty binding pass is still due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.ui.learn.tray.LearnTrayWidget;
import com.prirevel.app.ui.main.bottom_nav.MainBottomNavWidget;

import com.prirevel.app.R;

public class MainNavBindingImpl extends MainNavBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the ConstraintLayout root. Slots 1 to 7 are found by id, hence the 8 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the casts in the constructor; for example, learn_tray is slot 4
    // and becomes learnTray.
    sViewsWithIds.put(R.id.main_coordinator, 1);
    sViewsWithIds.put(R.id.main_frame, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.learn_tray, 4);
    sViewsWithIds.put(R.id.nav_card_view, 5);
    sViewsWithIds.put(R.id.bottom_nav, 6);
    sViewsWithIds.put(R.id.bottom_sheet_background, 7);
  }

  /**
   * Starts at -1, so hasPendingBindings reports true before the constructor's invalidateAll sets
   * 0x1.
   */
  private long  dirtyFlags = -1;

  public MainNavBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MainNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    // Zero local fields: nothing observable is watched, so onFieldChange returns false.
    super(bindingComponent, root, 0
        , (LearnTrayWidget) bindings[4]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (CoordinatorLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (MainBottomNavWidget) bindings[6]
        , (CardView) bindings[5]
        , (View) bindings[7]
        );
    // Only the root's tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        // Sets the single rebind bit, then calls requestRebind().
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass; no view is written.
        dirtyFlags = 0;
    }
  }
}
