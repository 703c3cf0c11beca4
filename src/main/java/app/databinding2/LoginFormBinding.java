/*
 * Binds the child registration form two ways to RegisterChildViewModel. Each of six LiveData
 * values from the model is observed in its own slot and pushed into a view, and five text-change
 * listeners post edited text back into the model. Observed changes, setViewModel and invalidateAll
 * set bits in dirtyFlags. executeBindings reads only the values whose bits are set, re-registers
 * those slots and updates the matching views, and it attaches the text listeners on the pass that
 * carries the invalidate-all bit. The pairings follow the code rather than the names; for example,
 * passwordField posts to getNickname.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

import addchild.RegisterChildViewModel;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

public class LoginFormBinding extends AbstractLoginFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Runs on every text change of emailField and posts the text to the model's email LiveData;
     * postValue delivers the value on the main thread later, and a null model or a null LiveData
     * drops the edit.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = LoginFormBinding.this.emailField.getText();
            RegisterChildViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> email = viewModel.getEmail();
                if (email != null) {
                    email.postValue(val);
                }
            }
        }
    };
    /**
     * Sends passwordField's text to getNickname(), the same LiveData that executeBindings reads
     * back into passwordField.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = LoginFormBinding.this.passwordField.getText();
            RegisterChildViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> nickname = viewModel.getNickname();
                if (nickname != null) {
                    nickname.postValue(val);
                }
            }
        }
    };
    /**
     * Posts phoneField's text to getPhoneNumber(), which executeBindings also writes back into
     * phoneField under bit 8.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = LoginFormBinding.this.phoneField.getText();
            RegisterChildViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> phone = viewModel.getPhoneNumber();
                if (phone != null) {
                    phone.postValue(val);
                }
            }
        }
    };
    /**
     * Posts nameField's text to getName(), which is read back into nameField under bit 2.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = LoginFormBinding.this.nameField.getText();
            RegisterChildViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> name = viewModel.getName();
                if (name != null) {
                    name.postValue(val);
                }
            }
        }
    };
    /**
     * Posts codeField's text to getSurname(), which is read back into codeField under bit 4.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = LoginFormBinding.this.codeField.getText();
            RegisterChildViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> surname = viewModel.getSurname();
                if (surname != null) {
                    surname.postValue(val);
                }
            }
        }
    };
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark changes in observable slots 0 to 5, bit 64 marks a new view
     * model and bit 128 a full invalidation; the constructor's invalidateAll replaces the initial
     * -1 with 128.
     */
    private long dirtyFlags = -1;
    /**
     * Root ConstraintLayout, taken from position 0 of the mapped array; it is kept here because
     * the abstract class has no field for it.
     */
    private final ConstraintLayout rootLayout;

    // Views with ids that have no binding expressions, keyed to their binding index
    static {
        // Positions 7 to 9 are views found only by id; positions 0 to 6 are the tagged root, the
        // input fields and the button.
        sViewsWithIds.put(ResourceIds.logo_image, 7);
        sViewsWithIds.put(ResourceIds.subtitle_text, 8);
        sViewsWithIds.put(ResourceIds.title_text, 9);
    }

    public LoginFormBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int id) {
        // The slot index decides which handler runs, and each handler sets the bit for that slot;
        // for example, slot 3 routes to onChangeErrorText, which sets bit 8, the bit that
        // executeBindings uses for the phone number.
        switch (index) {
            case 0:
                return onChangeEnabledFlag((RefreshableLiveData) object, id);
            case 1:
                return onChangeNameText((RefreshableLiveData) object, id);
            case 2:
                return onChangeTitle((RefreshableLiveData) object, id);
            case 3:
                return onChangeErrorText((RefreshableLiveData) object, id);
            case 4:
                return onChangeLabelText((RefreshableLiveData) object, id);
            case 5:
                return onChangeSubtitle((RefreshableLiveData) object, id);
            default:
                return false;
        }
    }

    /**
     * Only property id 0, a LiveData value change, counts; any other id returns false and leaves
     * the flags alone.
     */
    private boolean onChangeErrorText(RefreshableLiveData<String> localErrorText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeNameText(RefreshableLiveData<String> localNameText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEnabledFlag(RefreshableLiveData<Boolean> localEnabledFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSubtitle(RefreshableLiveData<String> localSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeLabelText(RefreshableLiveData<String> localLabelText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeTitle(RefreshableLiveData<String> localTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks bit 64, which is part of every read mask in executeBindings (193, 194, 196, 200, 208,
     * 224), so a new model makes all six values be re-read and re-registered.
     */
    @Override
    public void setViewModel(RegisterChildViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String labelTextValue;
        boolean enabledFlagValueInverse;
        String titleValue;
        String subtitleValue;
        String errorTextValue;
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegisterChildViewModel viewModel = this.viewModel;
        String nameTextValue = null;
        // 255 covers every bit, so this block is skipped only when nothing is dirty, and the
        // locals then keep their null or false defaults.
        if ((255 & dirtyFlags) != 0) {
            // 193 is 128 + 64 + 1: a full invalidation, a new model or a change of the loading
            // LiveData.
            if ((193 & dirtyFlags) != 0) {
                RefreshableLiveData<Boolean> localEnabledFlag = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(0, localEnabledFlag);
                // The button is enabled when loading is not true: a loading value of true gives
                // false, while false or null gives true, since safeUnbox maps null to false before
                // the negation.
                enabledFlagValueInverse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(localEnabledFlag != null ? localEnabledFlag.getValue() : null));
            } else {
                enabledFlagValueInverse = false;
            }
            if ((dirtyFlags & 194) != 0) {
                RefreshableLiveData<String> localNameText = viewModel != null ? viewModel.getName() : null;
                // Registering slot 1 with the current model's LiveData replaces any earlier
                // registration, or clears it when the model is null.
                updateLiveDataRegistration(1, localNameText);
                nameTextValue = localNameText != null ? (String) localNameText.getValue() : null;
            }
            if ((dirtyFlags & 196) != 0) {
                RefreshableLiveData<String> localErrorText = viewModel != null ? viewModel.getSurname() : null;
                updateLiveDataRegistration(2, localErrorText);
                errorTextValue = localErrorText != null ? (String) localErrorText.getValue() : null;
            } else {
                errorTextValue = null;
            }
            if ((dirtyFlags & 200) != 0) {
                RefreshableLiveData<String> localLabelText = viewModel != null ? viewModel.getPhoneNumber() : null;
                updateLiveDataRegistration(3, localLabelText);
                labelTextValue = localLabelText != null ? (String) localLabelText.getValue() : null;
            } else {
                labelTextValue = null;
            }
            if ((dirtyFlags & 208) != 0) {
                RefreshableLiveData<String> localSubtitle = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(4, localSubtitle);
                subtitleValue = localSubtitle != null ? (String) localSubtitle.getValue() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 224) != 0) {
                RefreshableLiveData<String> localTitle = viewModel != null ? viewModel.getNickname() : null;
                updateLiveDataRegistration(5, localTitle);
                titleValue = localTitle != null ? (String) localTitle.getValue() : null;
            } else {
                titleValue = null;
            }
        } else {
            labelTextValue = null;
            enabledFlagValueInverse = false;
            titleValue = null;
            subtitleValue = null;
            errorTextValue = null;
        }
        if ((193 & dirtyFlags) != 0) {
            this.submitButton.setEnabled(enabledFlagValueInverse);
        }
        if ((208 & dirtyFlags) != 0) {
            this.emailField.setText(subtitleValue);
        }
        // Bit 128 is set only by invalidateAll, so these add calls run on the pass after each
        // invalidateAll, including the one made by the constructor.
        if ((128 & dirtyFlags) != 0) {
            this.emailField.addOnTextChangedListener(this.emailWatcher);
            this.passwordField.addOnTextChangedListener(this.passwordWatcher);
            this.phoneField.addOnTextChangedListener(this.phoneWatcher);
            this.nameField.addOnTextChangedListener(this.nameWatcher);
            this.codeField.addOnTextChangedListener(this.codeWatcher);
        }
        if ((224 & dirtyFlags) != 0) {
            // passwordField shows the nickname value, which matches what passwordWatcher posts
            // back.
            this.passwordField.setText(titleValue);
        }
        if ((200 & dirtyFlags) != 0) {
            this.phoneField.setText(labelTextValue);
        }
        if ((194 & dirtyFlags) != 0) {
            this.nameField.setText(nameTextValue);
        }
        if ((dirtyFlags & 196) != 0) {
            this.codeField.setText(errorTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    private LoginFormBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Six observable slots are reserved, one per LiveData read in executeBindings. Views are
        // passed by array position: objArr[4] becomes emailField, [3] passwordField, [5]
        // phoneField, [1] nameField, [2] codeField and [6] submitButton.
        super(component, view, 6, (ImageView) objArr[7], (MaterialButton) objArr[6], (TextFieldWidget) objArr[4], (TextFieldWidget) objArr[3], (TextFieldWidget) objArr[5], (TextFieldWidget) objArr[1], (TextFieldWidget) objArr[2], (TextView) objArr[9], (TextView) objArr[8]);
        // Removes the binding-marker tags that the layout put on views with expressions, before
        // setRootTag ties the root to this binding.
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.phoneField.setTag(null);
        this.nameField.setTag(null);
        this.codeField.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 128 and requests the first pass, which reads all values and attaches the text
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the view model; any other id returns false, so the caller knows the
        // variable was not accepted.
        if (5 == variableId) {
            setViewModel((RegisterChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
