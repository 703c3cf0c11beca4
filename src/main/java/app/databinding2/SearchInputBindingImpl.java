/*
 * Binds a text field two ways to the pin state LiveData of an AddChildPinViewModel. setViewModel
 * flags the view model and requests a rebind. executeBindings reads getPinState(), observes it as
 * local field 0, copies its value into inputField and, on a full invalidate, attaches textWatcher.
 * textWatcher works in the reverse direction, writing the widget's text back into the same
 * LiveData, so edits reach the view model and view model updates reach the widget through the
 * observer.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

import addchildpin.AddChildPinViewModel;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

public class SearchInputBindingImpl extends FieldPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.icon_view, 2);
        viewIdMap.put(ResourceIds.subtitle_text, 3);
        viewIdMap.put(ResourceIds.cancel_button, 4);
        viewIdMap.put(ResourceIds.divider, 5);
        viewIdMap.put(ResourceIds.title_text, 6);
        viewIdMap.put(ResourceIds.overlay, 7);
        // Slots 2 to 8 are found by id; slot 0 (the root) and slot 1 (inputField) come from
        // binding tags, which is why only those two get setTag(null).
        viewIdMap.put(ResourceIds.submit_button, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {

        // Returns without writing when the view model or its pin state is null, so edits made
        // before setViewModel are not stored.
        @Override
        public void onChange() {

            String text = inputField.getText();
            AddChildPinViewModel ViewModel = viewModel;
            // viewModel.getPinState()
            MutableLiveData<String> pinState = null;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {

                pinState = ViewModel.getPinState();

                if (pinState != null) {
                    // setValue is LiveData's main-thread setter, and it notifies the observer
                    // registered in executeBindings, which requests another rebind.
                    pinState.setValue(text);
                }
            }
        }
    };

    public SearchInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private SearchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observed slot, used for the pin state
        // LiveData.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[8], (ImageView) bindings[2], (MaterialButton) bindings[4]
            , (TextFieldWidget) bindings[1], (View) bindings[5], (View) bindings[7]
            , (TextView) bindings[6], (TextView) bindings[3]);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * -1 keeps everything pending until the constructor's invalidateAll sets 0x4. The bits are 0x1
     * for the pin state, 0x2 for the view model and 0x4 for a full invalidate.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((RefreshableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(RefreshableLiveData<String> TextChanged, int fieldId) {
        // Only fieldId 0 sets the pin-state bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AddChildPinViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddChildPinViewModel ViewModel = viewModel;
        String Text1 = null;
        RefreshableLiveData<String> pinState = null;
        // Mask 0x7 takes any of the three bits. For example, a pin state change sets 0x1, so the
        // value is re-read and pushed into inputField.
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.getPinState()
                pinState = ViewModel.getPinState();
            }
            // Re-registering on each pass follows the current LiveData and drops the observer when
            // it is null.
            updateLiveDataRegistration(0, pinState);

            if (pinState != null) {
                // read ViewModel.getPinState().getValue()
                Text1 = pinState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.inputField.setText(Text1);
        }
        // Only a full invalidate, 0x4, attaches the listener, so setViewModel alone (0x2) does not
        // add it again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.inputField.addOnTextChangedListener(textWatcher);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((AddChildPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
