/*
 * Two-way binding between a DalriRixViewModel and the quiz text field. setViewModel, or a change
 * in one of three observed LiveData, sets a dirty bit and requests a rebind; executeBindings later
 * clears the flags under the lock, refetches only the LiveData whose bits are set, re-registers
 * observers for them and pushes values into the views. The text watcher runs the other way,
 * copying field text into getAnswerInput. That same LiveData is registered under id 1, so a value
 * written there can reach the field again through bit 2. Local ids 0, 1 and 2 must match between
 * updateLiveDataRegistration and onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.prirevel.app.core.ui.widget.MathWidget;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;
import com.prirevel.app.ui.take.quiz.footer.TakeQuizFooterWidget;

import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;
import dalririx.DalriRixViewModel;

/**
 * Binds a DalriRixViewModel into the text field and math widget, and writes typed text back.
 * Dirty bits: 1 hint, 2 answer input, 4 check-enabled, 8 view model, 16 full rebind.
 */
public class QuizTextInputBinding extends QuizFooterBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexes;
    private final LinearLayout container;
    private final RootViewBinding includedLeft;
    private final RootViewBinding includedRight;
    private InverseBindingListener textWatcher;
    private long dirtyFlags;

    public QuizTextInputBinding(DataBindingComponent bindingComponent, View root) {
        // There are 8 binding slots: index 0 is the root, tagged views fill 1 to 5, and the id
        // table supplies 6 and 7, which the constructor casts to the image view and the footer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIndexes));
    }

    private QuizTextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each LiveData id registered in executeBindings.
        super(bindingComponent, root, 3, (TextFieldWidget) bindings[3], (ImageView) bindings[6], (NestedScrollView) bindings[0], (TakeQuizFooterWidget) bindings[7], (MathWidget) bindings[2]);
        // Pushes text typed into the field back into the view model's answer input
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The text is written even when it is unchanged; nothing happens while no view
                // model is set or getAnswerInput returns null.
                String textFieldGetText = QuizTextInputBinding.this.textField.getText();
                DalriRixViewModel dalriRixViewModel = QuizTextInputBinding.this.viewModel;
                if (dalriRixViewModel != null) {
                    MutableLiveData<String> answerInput = dalriRixViewModel.getAnswerInput();
                    if (answerInput != null) {
                        answerInput.setValue(textFieldGetText);
                    }
                }
            }
        };
        // All bits are set until invalidateAll at the end of the constructor narrows the flags to
        // 16.
        this.dirtyFlags = -1L;
        this.textField.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        Object obj = bindings[4];
        // A null slot leaves the include binding null instead of calling bind; the same applies to
        // the right include below.
        this.includedLeft = obj != null ? RootViewBinding.bind((View) obj) : null;
        Object obj2 = bindings[5];
        this.includedRight = obj2 != null ? RootViewBinding.bind((View) obj2) : null;
        this.scrollView.setTag(null);
        this.mathWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(ResourceIds.included_left, 6);
        viewIndexes.put(ResourceIds.included_right, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set. Every mask in executeBindings contains 16, so one full pass
            // reads all three LiveData and also attaches the text watcher.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeHint((RefreshableLiveData) object, fieldId);
            case 1:
                return onChangeLabel((RefreshableLiveData) object, fieldId);
            case 2:
                return onChangeEnabled((RefreshableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHint(RefreshableLiveData<String> hint, int fieldId) {
        // Only fieldId 0, the whole-value change id, marks the hint dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLabel(RefreshableLiveData<String> label, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEnabled(RefreshableLiveData<Boolean> enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // app.databinding2.QuizFooterBinding
    public void setViewModel(DalriRixViewModel viewModel) {
        // The field is written before the lock is taken. Bit 8 appears in masks 25, 26 and 28, so
        // a new model refetches all three LiveData and re-registers observers in place of the old
        // model's.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // 5 is the same variable id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mModel is read once into a local, so the whole pass works against one model.
        DalriRixViewModel viewModel = this.viewModel;
        String hintGet;
        String answerInputGet;
        boolean boolean_;
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                RefreshableLiveData<String> hint;
                if (viewModel != null) {
                    hint = viewModel.getHint();
                } else {
                    hint = null;
                }
                // Registering null, when there is no model, removes the previous observer for id
                // 0, so the old hint stops driving updates.
                updateLiveDataRegistration(0, hint);
                if (hint != null) {
                    hintGet = hint.getValue();
                } else {
                    hintGet = null;
                }
            } else {
                hintGet = null;
            }
            if ((dirtyFlags & 26L) != 0) {
                RefreshableLiveData<String> label;
                if (viewModel != null) {
                    label = viewModel.getAnswerInput();
                } else {
                    label = null;
                }
                updateLiveDataRegistration(1, label);
                if (label != null) {
                    answerInputGet = label.getValue();
                } else {
                    answerInputGet = null;
                }
            } else {
                answerInputGet = null;
            }
            if ((dirtyFlags & 28L) != 0) {
                RefreshableLiveData<Boolean> enabled;
                if (viewModel != null) {
                    enabled = viewModel.getAnswerSubmitted();
                } else {
                    enabled = null;
                }
                updateLiveDataRegistration(2, enabled);
                // The field is enabled when getAnswerSubmitted is false. A null model or value
                // unboxes to false and is negated, so the field is enabled.
                boolean_ = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null));
            } else {
                boolean_ = false;
            }
        } else {
            hintGet = null;
            boolean_ = false;
            answerInputGet = null;
        }
        // For example, flags 4 only set the enabled state, flags 2 only rewrite the text, and
        // flags 16 run all four view writes.
        if ((dirtyFlags & 28L) != 0) {
            this.textField.setEnabled(boolean_);
        }
        if ((dirtyFlags & 26L) != 0) {
            this.textField.setText(answerInputGet);
        }
        if ((dirtyFlags & 16L) != 0) {
            // The watcher is attached only on passes that carry bit 16.
            this.textField.addOnTextChangedListener(this.textWatcher);
        }
        if ((dirtyFlags & 25L) != 0) {
            this.mathWidget.setText(hintGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. The cast throws ClassCastException for another type, and a null
        // variable clears the model.
        if (5 == variableId) {
            setViewModel((DalriRixViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
