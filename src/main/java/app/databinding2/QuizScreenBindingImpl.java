/*
 * Concrete binding for the quiz screen with no variables of its own. Its work is forwarding the
 * lifecycle owner, invalidation, pending checks and execution to the included toolbar binding. Its
 * own dirty flags only mark that a pass is due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public class QuizScreenBindingImpl extends QuizScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 contains an include tagged toolbar, whose binding is built from
        // LayoutIds.toolbar and placed in slot 2; the ids below fill slots 3 to 5 of six.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{LayoutIds.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.quizSwipeRefresh, 3);
        sViewsWithIds.put(ResourceIds.quizList, 4);
        sViewsWithIds.put(ResourceIds.quizPanel, 5);
    }
    private final CoordinatorLayout coordinatorRoot;
    private long mDirtyFlags = -1L;
    public QuizScreenBindingImpl(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuizScreenBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // One observable slot is reserved, and onFieldChange maps slot 0 to the toolbar binding.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1]
                , (QuizPanelWidget) bindings[5], (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3], (ToolbarBinding) bindings[2]);
        // appBarLayout was located by its binding tag as the include's parent, so its tag is
        // cleared; the id-located views keep theirs.
        this.appBarLayout.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        // Marks this binding as the toolbar binding's container, so the toolbar's rebind requests
        // go through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        if (localFieldId == 0) {
            return onChangeToolbar((ToolbarBinding) object, index);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forwarding, the toolbar binding would have no lifecycle owner of its own
        // for observing LiveData.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // waits for the toolbar too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar as well, so a full rebind refreshes both layouts.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
}
