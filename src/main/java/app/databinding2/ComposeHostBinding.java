/*
 * Concrete ComposeBinding for a ConstraintLayout root that holds one ComposeView. It has no
 * variables, so binding does nothing beyond tracking a dirty flag. invalidateAll sets 0x1,
 * hasPendingBindings reports true until executeBindings clears the flag, and setVariable and
 * onFieldChange return false for every input.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.R;

public class ComposeHostBinding extends ComposeBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdIndexes;

    static {
    	bindingIncludes = null;
        viewIdIndexes = new SparseIntArray();
        // Places composeView at index 1 of the two-slot array that mapBindings fills; index 0 is
        // the root layout.
        viewIdIndexes.put(R.id.composeView, 1);
    }

    public ComposeHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, bindingIncludes, viewIdIndexes));
    }

    private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared once the reference is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones dirtyFlags with 0x1 so that one
        // empty pass is scheduled.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flags under the lock.
            dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
	private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
