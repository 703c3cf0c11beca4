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

import app.res2.ResourceIds;

/**
 * Binds no expressions. Its views are only exposed as fields.
 */
public class MainNavBindingImpl extends MainNavBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the ConstraintLayout root. Slots 1 to 6 are found by id, hence the 7 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.main_coordinator, 1);
    sViewsWithIds.put(ResourceIds.main_frame, 2);
    sViewsWithIds.put(ResourceIds.divider, 3);
    sViewsWithIds.put(ResourceIds.learn_tray, 4);
    sViewsWithIds.put(ResourceIds.nav_card_view, 5);
    sViewsWithIds.put(ResourceIds.bottom_nav, 6);
  }

  private long  dirtyFlags = -1;

  public MainNavBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MainNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    // Each cast must match the view at that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (LearnTrayWidget) bindings[4]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (CoordinatorLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (MainBottomNavWidget) bindings[6]
        , (CardView) bindings[5]
        );
    this.rootLayout.setTag(null);
    J(root);
    w();
  }

  public boolean u() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void w() {
    synchronized(this) {
        // Sets the single rebind bit, then calls E().
        dirtyFlags = 0x1L;
    }
    E();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void m() {
    // Nothing is bound, so only the flags are reset.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
