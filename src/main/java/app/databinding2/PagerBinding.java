/*
 * Binds a layout whose NestedScrollView root wraps a RecyclerView. Neither view has expressions,
 * so the binding only resolves them and stores the QuizListViewModel given to setList; its dirty
 * bit only records whether the initial empty pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.list.QuizListViewModel;

public class PagerBinding extends ListItemsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The recycler is found by id and placed in slot 1; slot 0 is the scroll view root, found by
    // its binding tag.
    sViewsWithIds.put(com.prirevel.app.R.id.quiz_list_recycler, 1);
  }
  // views
  @NonNull
  private final NestedScrollView scrollView;

  private long mDirtyFlags;

  public PagerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PagerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The recycler from slot 1 is passed to ListItemsBinding as its single view.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    mDirtyFlags = -1L;
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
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
        // 0x2 is the full-rebind bit; executeBindings clears it without touching any view.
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
  public void setList(@Nullable QuizListViewModel List) {
    // Stores the model only, with no dirty bit or rebind, because executeBindings reads nothing
    // from it.
    this.mList = List;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
