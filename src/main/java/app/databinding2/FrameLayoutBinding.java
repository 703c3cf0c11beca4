/*
 * Concrete data binding for a layout whose only bound view is a root FrameLayout and which takes a
 * QuizLevelNone view model. It maps one view slot, tags the root, and tracks pending work in a
 * single dirty-flag word. executeBindings pushes nothing to views; it only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.QuizLevelNone;

public class FrameLayoutBinding extends AbstractFrameLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Starts with every bit set; invalidateAll in the constructor then narrows it to the full-rebind
   * bit 0x2.
   */
  private long dirtyFlags = -1L;

  public FrameLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array of size 1, so slot 0 holds the root FrameLayout; with no
    // includes and no id map, only tagged views are found.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootFrame = (FrameLayout) bindings[0];
    // The root was found by its binding tag, so that tag is cleared before setRootTag attaches
    // this binding to the root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a change to
    // react to.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock as the writers so a flag set on another thread is seen.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable QuizLevelNone viewModel) {
    // Stores the model only; no dirty bit is set and no rebind is requested here.
    this.mViewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Consumes the pending flags without touching any view.
      dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id and returns false for every call.
        return false;
    }
}
