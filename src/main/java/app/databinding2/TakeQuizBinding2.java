/*
 * Concrete TakeQuizBinding for a quiz layout without a guideline or image container, with two
 * included views wrapped by RootViewBinding. The NestedScrollView root and the mapped children go
 * to the superclass constructor, with null in the two positions this layout has no view for. No
 * variables are declared: setVariable and onFieldChange return false for every input,
 * executeBindings only clears the flags, and bindPresenter stores the RadioBoxViewModel in
 * adapterHolder without requesting a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.R;
import com.prirevel.app.ui.take.quiz.footer.TakeQuizFooterWidget;
import com.prirevel.app.ui.take.quiz.widget.TakeQuizQuestionWidgetXML;
import quiz.radiobox.RadioBoxViewModel;

public class TakeQuizBinding2 extends TakeQuizBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdIndexes;

    static {
    	bindingIncludes = null;
        // These ids fill indexes 4 to 7 of the eight-slot array. Index 0 is the scroll root, 1 a
        // LinearLayout, and 2 and 3 the two included views.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.image, 4);
        viewIdIndexes.put(R.id.quizWidget, 5);
        viewIdIndexes.put(R.id.lowerRecyclerView, 6);
        viewIdIndexes.put(R.id.quizFooter, 7);
    }

    public TakeQuizBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, bindingIncludes, viewIdIndexes));
    }

    private TakeQuizBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second and fourth arguments are null, where other TakeQuizBinding subclasses pass a
        // Guideline and a LinearLayout. Code reading those from this binding gets no view.
        super(bindingComponent, root, 0
            , (TakeQuizQuestionWidgetXML) bindings[5]
            , null
            , (ImageView) bindings[4]
            , null
            , (NestedScrollView) bindings[0]
            , (TakeQuizFooterWidget) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        Object bindingToolbarView = (Object) bindings[2];
        // Each include binding is created only when its slot holds a view; otherwise the field is
        // null and callers must check it.
        this.toolbarInclude = bindingToolbarView != null ? RootViewBinding.bind((View) bindingToolbarView) : null;
        Object bindingFooterView = (Object) bindings[3];
        // Index 3 is a second include, wrapped the same way as the toolbar at index 2.
        this.footerInclude = bindingFooterView != null ? RootViewBinding.bind((View) bindingFooterView) : null;
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with 0x2, so one empty pass is pending after
        // construction.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void bindPresenter(@Nullable RadioBoxViewModel Presenter) {
    	// Only stores the presenter; no dirty bit is set and no rebind is requested.
    	this.adapterHolder = Presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so a pass only resets the flags under the lock.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
	private final LinearLayout rootLayout;
	private final RootViewBinding toolbarInclude;
	private final RootViewBinding footerInclude;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setting one from a layout or adapter has no effect.
        return false;
    }
}
