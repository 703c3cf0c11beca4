/*
 * Binds a layout whose root ConstraintLayout has no expressions. It keeps a QuizLoaderViewModel
 * reference for callers but never writes anything into the views, and its dirty bits only track
 * whether the first, empty pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.loader.QuizLoaderViewModel;

public class ContainerBinding extends PageStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags;

  public ContainerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ContainerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // All bits are set during construction; invalidateAll replaces them with the single
    // full-rebind bit 0x2.
    mDirtyFlags = -1L;
    // mapBindings was asked for one slot, and that slot 0 holds the root layout.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout binds no expressions, so no variable is taken.
    return false;
  }

  @Override
  public void setState(@Nullable QuizLoaderViewModel State) {
    // Stores the model only. No dirty bit is set and no rebind is requested, because
    // executeBindings reads nothing from it.
    this.mState = State;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the bits is the whole update pass, and it makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
}
