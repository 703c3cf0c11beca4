/*
 * Keeps the text field and the view model's comment LiveData in sync in both directions.
 * executeBindings registers the comment LiveData as local field 0, so a new value marks bit 0x1
 * and rebinds the text field. The inverse listener, attached on a full invalidation, sends typed
 * text back with postValue. The bits are 0x1 for a comment change, 0x2 for a new view model and
 * 0x4 for invalidateAll, all kept in dirtyFlags under this object's lock. Typed text goes nowhere
 * until a view model with a non-null comment LiveData is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.quiz.reporter.QuizReporterViewModel;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

public class FormBindingImpl extends FormBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final NestedScrollView scrollView;
    /**
     * Runs when the widget reports a text change. It reads the current text and posts it into
     * viewModel.getComment(), doing nothing when the view model or its LiveData is null. postValue
     * hands the value to the main thread later, so the LiveData does not hold it immediately.
     */
    private InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.value
            String InputFieldGetTextComment = inputField.getText();
            // viewModel
            QuizReporterViewModel androidXAppCorePrirevelArchitectureBaseViewModel = FormBindingImpl.this.viewModel;
            if (androidXAppCorePrirevelArchitectureBaseViewModel != null) {
                // read viewModel.getComment()
                RefreshableLiveData<String> ContentComment = androidXAppCorePrirevelArchitectureBaseViewModel.getComment();
                if (ContentComment != null) {
                    ContentComment.postValue(InputFieldGetTextComment);
                }
            }
        }
    };
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        // These views are found by resource id; slot 0 (the scroll view) and slot 1 (the text
        // field) are not in the map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.icon_view, 2);
        viewIdMap.put(ResourceIds.text_title, 3);
        viewIdMap.put(ResourceIds.text_description, 4);
        viewIdMap.put(ResourceIds.layout_container, 5);
        viewIdMap.put(ResourceIds.button_submit, 6);
    }

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the scroll root, the text field and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that the comment LiveData
        // uses.
        super(bindingComponent, root, 1, (MaterialButton) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[3], (TextFieldWidget) bindings[1], (TextView) bindings[4]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Clears the tags that were used to locate the root and the text field.
        this.inputField.setTag(null);
        
        setRootTag(root);
        // Sets 0x4, the only bit that attaches the inverse listener.
        invalidateAll();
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
                dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the comment LiveData registered in executeBindings.
                return onTextChanged((RefreshableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(RefreshableLiveData<String> RefreshableLiveData, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            // Returning true tells the base class that this binding now needs a rebind.
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(QuizReporterViewModel Viewmodel) {
        super.viewModel = Viewmodel;
        synchronized(this) {
            // The OR keeps a pending 0x1 or 0x4 alongside the new view-model bit.
            dirtyFlags |= 0x2L;
        }
        // variable id of viewModel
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
        QuizReporterViewModel androidXAppCorePrirevelArchitectureBaseViewModel = this.viewModel;
        String viewModelCommentValue = null;
        RefreshableLiveData<String> androidXAppCorePrirevelArchitectureBaseViewModelComment = null;

        // 0x7 means any of the three bits. For example, a LiveData change alone gives 0x1 and
        // still re-reads the comment.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model yields a null LiveData, and registering null releases whatever
            // slot 0 observed before.
            androidXAppCorePrirevelArchitectureBaseViewModelComment = (androidXAppCorePrirevelArchitectureBaseViewModel != null) ? androidXAppCorePrirevelArchitectureBaseViewModel.getComment() : null;
            updateLiveDataRegistration(0, androidXAppCorePrirevelArchitectureBaseViewModelComment);
            
            if (androidXAppCorePrirevelArchitectureBaseViewModelComment != null) {
                // read androidXAppCorePrirevelArchitectureBaseViewModel.comment.getValue()
                viewModelCommentValue = androidXAppCorePrirevelArchitectureBaseViewModelComment.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is set whenever any bit is dirty, including null when there is no view
            // model or no value.
            this.inputField.setText(viewModelCommentValue);
        }
        // Only a full invalidation attaches the listener; setViewModel and LiveData changes do not
        // add it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.inputField.addOnTextChangedListener(inputFieldandroidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 matches the id notified in setViewModel; any other id returns false.
        if (5 == variableId) {
            setViewModel((QuizReporterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
