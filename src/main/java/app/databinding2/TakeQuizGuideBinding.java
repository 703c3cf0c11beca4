/*
 * Concrete TakeQuizBinding for a layout that has a guideline, an image container and an included
 * toolbar inside a NestedScrollView root. The constructor maps nine slots, passes the typed
 * children to the superclass in its parameter order, and wraps the toolbar include with
 * RootViewBinding when present. There are no bindable variables: setVariable and onFieldChange
 * reject everything, executeBindings only resets the flags, and bindPresenter just keeps the
 * RadioBoxViewModel in adapterHolder.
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

public class TakeQuizGuideBinding extends TakeQuizBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdIndexes;

    static {
    	bindingIncludes = null;
        // These ids take indexes 3 to 8. Index 0 is the NestedScrollView root, 1 a LinearLayout
        // and 2 the toolbar include, all of which are found without this table.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.quizGuideline, 3);
        viewIdIndexes.put(R.id.quizImageContainer, 4);
        viewIdIndexes.put(R.id.image, 5);
        viewIdIndexes.put(R.id.quizWidget, 6);
        viewIdIndexes.put(R.id.lowerRecyclerView, 7);
        viewIdIndexes.put(R.id.quizFooter, 8);
    }

    public TakeQuizGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, bindingIncludes, viewIdIndexes));
    }

    private TakeQuizGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the superclass parameters by position; the 0 passed first
        // means no observable slots.
        super(bindingComponent, root, 0
            , (TakeQuizQuestionWidgetXML) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[0]
            , (TakeQuizFooterWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        Object bindingToolbarView = (Object) bindings[2];
        // A missing include view leaves toolbarInclude null rather than throwing, so uses of it
        // need a null check.
        this.toolbarInclude = bindingToolbarView != null ? RootViewBinding.bind((View) bindingToolbarView) : null;
        this.scrollView.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flags with 0x2, marking one pass as pending.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void bindPresenter(@Nullable RadioBoxViewModel Presenter) {
    	// Stores the presenter without touching dirtyFlags, so no pass is scheduled by this call.
    	this.adapterHolder = Presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass amounts to clearing the flags so hasPendingBindings
            // turns false.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id, since this binding declares none.
        return false;
    }
}
