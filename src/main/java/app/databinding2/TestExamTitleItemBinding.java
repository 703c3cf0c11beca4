/*
 * Binds test_exam_title_item through SheetBinding; the layout has no id-tagged views, so only the
 * root is mapped. setViewModel stores a SheetViewModel in the parent's field and flags a rebind,
 * but executeBindings reads nothing and only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/test_exam_title_item: the views of SheetBinding, found by id; it binds no expressions.
 */
public class TestExamTitleItemBinding extends SheetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id table stays empty, so mapBindings fills only slot 0 with the root, which matches
        // the count of 1 below.
        sViewsWithIds = new SparseIntArray();
    }
    private long mDirtyFlags = -1L;

    public TestExamTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TestExamTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setViewModel(md.SheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps a pending 0x2 from invalidateAll instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all bits with 0x2, and hasPendingBindings reports true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
