/*
 * Binding for a RelativeLayout root that holds an ImageButton and a ComposeView. These two views
 * fill the first two view parameters of PagerLayoutBinding, and the other five are passed as null.
 * There are no expressions, so executeBindings only clears the flags. setPagerState stores the
 * state in mState without marking anything dirty or requesting a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

import ui.profile.UserProfileViewModel;

public class ComposeToolbarBinding extends PagerLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.prirevel.app.R.id.ibBack, 1);
    sViewsWithIds.put(ResourceIds.composeView, 2);
  }

  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPagerState(UserProfileViewModel pagerState) {
    // The state is stored but not applied to any view. No dirty bit is set and no rebind is
    // requested.
    this.mState = pagerState;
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
      // Sets a single flag bit so hasPendingBindings turns true, then requestRebind schedules
      // executeBindings, which clears it again.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  public ComposeToolbarBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers the root at slot 0 plus the ImageButton at slot 1 and the ComposeView at slot
    // 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ComposeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five nulls stand for views this layout lacks, so code reading those PagerLayoutBinding
    // fields through this subclass gets null.
    super(bindingComponent, root, 0
        , (ComposeView) bindings[2]
        , (ImageButton) bindings[1]
        , null
        , null
        , null
        , null
        , null
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
