/*
 * Binds a layout whose root is a MaterialCardView holding one RecyclerView, and hands both views
 * to ListCardBinding. The constructor maps the views into a two-slot array, clears the root's tag
 * and calls invalidateAll, which marks the binding dirty and asks for a rebind. The layout binds
 * no expressions, so executeBindings only clears the dirty flags, and hasPendingBindings turns
 * false once it has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import childlist.ChildListViewModel;

public class CardListBinding extends ListCardBinding {

    /**
     * There are no included layouts, so mapBindings creates no child bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by this id; slot 0, the root card, is not in this table and is found
        // through its tag.
        sViewsWithIds.put(com.prirevel.app.R.id.learn_tray_list, 1);
    }

    public CardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // The root card's tag is cleared once mapping has read it.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x2 is the full-invalidate flag; any non-zero value keeps hasPendingBindings true
            // until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no expressions, so no variable is taken.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChildListViewModel ViewModel) {
        // Only stores the model: no flag is set, no rebind is requested and no view reads it here.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
