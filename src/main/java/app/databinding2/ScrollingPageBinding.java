/*
 * Binding for a ScrollView-rooted pager layout. Seven ids map to slots 1–7, and the constructor
 * passes them to PagerLayoutBinding in that class's parameter order. It keeps slot 0 as the
 * private root, clears the root's tag and calls invalidateAll. There are no expressions:
 * executeBindings only clears the flags, setPagerState only stores mState, and setVariable accepts
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResourceIds;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import ui.profile.UserProfileViewModel;

public class ScrollingPageBinding extends PagerLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Every view the superclass needs is found by id, so mapBindings does not rely on binding tags
   * for slots 1–7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.container, 1);
    sViewsWithIds.put(ResourceIds.contentLayout, 2);
    sViewsWithIds.put(ResourceIds.indicator, 3);
    sViewsWithIds.put(ResourceIds.recyclerView, 4);
    sViewsWithIds.put(ResourceIds.frameLayout, 5);
    sViewsWithIds.put(ResourceIds.closeButton, 6);
    sViewsWithIds.put(ResourceIds.composeView, 7);
  }

  // views
  private final ScrollView rootScroll;

  /**
   * Initial -1 makes hasPendingBindings true until the first pass clears it.
   */
  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPagerState(UserProfileViewModel pagerState) {
    // Nothing is marked dirty and no rebind is requested, so storing a new state changes no view.
    this.mState = pagerState;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is the whole pass because no view reads a bound value.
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
      // Any nonzero value makes hasPendingBindings true; requestRebind schedules the pass that
      // resets it.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  public ScrollingPageBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots are the root at 0 plus ids 1–7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ScrollingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the superclass in the order 7, 6, 3, 1, 2, 5, 4 to match its parameters: compose
    // view, close button, indicator, container, content layout, frame layout, recycler view.
    super(bindingComponent, root, 0
        , (ComposeView) bindings[7]
        , (ImageButton) bindings[6]
        , (ScrollingPagerIndicator) bindings[3]
        , (LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[5]
        , (RecyclerView) bindings[4]
        );
    this.rootScroll = (ScrollView) bindings[0];
    // Only the root tag is cleared here, since the other views were located by id.
    this.rootScroll.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
