/*
 * Shows one QuizLevelLabel in the root TextView. setViewModel stores the model and sets bit 0x1,
 * and invalidateAll sets 0x2. Either leads to executeBindings, which copies and clears the flags
 * under the lock and then writes the label, or null, into the text. The model reaches the binding
 * only through setViewModel, since setVariable accepts no id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.QuizLevelLabel;

/**
 * Binding for layout/item_quiz_level_label: a section label of the quiz level list, its root
 * TextView showing the label's text.
 */
public class ItemQuizLevelLabelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView labelText;
    @Nullable
    protected QuizLevelLabel mViewModel;
    /**
     * Bits: 0x1 a new view model, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemQuizLevelLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemQuizLevelLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is the label view itself, so slot 0 of the bindings array is cast straight to
        // TextView.
        this.labelText = (TextView) bindings[0];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable QuizLevelLabel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public QuizLevelLabel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then zeroed under the lock, so a setter that runs during the
        // write sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizLevelLabel viewModel = mViewModel;
        String label = null;
        // The 0x3 mask tests both bits, so either a new model or a full rebind rewrites the text;
        // with flags at 0, the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                label = viewModel.getLabel();
            }
            // With no model, label stays null and is still written, so a reused row does not keep
            // an old label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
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
