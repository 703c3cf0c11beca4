/*
 * Binds a text field to a SearchListViewModel: the field's text follows the model's getQuery
 * LiveData and its hint follows getHint. Bits in dirtyFlags mark what changed: 0x1 the query, 0x2
 * the hint, 0x4 the model, 0x8 a full invalidate. executeBindings refreshes only the text or hint
 * whose bits are set. LiveData changes come back through onFieldChange, which sets the matching
 * bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.search.SearchListViewModel;
import app.util2.RefreshableLiveData;
import app.res2.ResourceIds;

public class TextFieldBindingImpl extends TextFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the list is found by id, in slot 2. The root and the text field, in slots 0 and 1,
        // come from binding tags.
        viewIds.put(ResourceIds.searchList, 2);
    }
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x8.
     */
    private long dirtyFlags = -1L;

    public TextFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private TextFieldBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable fields: 0 is the query LiveData and 1 the hint LiveData.
        super(bindingComponent, view, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.prirevel.app.core.ui.widget.text_field.TextFieldWidget) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textField.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setViewModel(SearchListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks 0xd and 0xe, so a new model refreshes both the text and the
            // hint.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes during the update set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelHint = null;
        RefreshableLiveData<String> viewModelText = null;
        String viewModelTextValue = null;
        RefreshableLiveData<String> viewModelHint1 = null;
        SearchListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {



            // 0xd = 0x1 | 0x4 | 0x8. After only a hint change (flags 0x2), 0x2 & 0xd is 0, so the
            // query is neither reread nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getQuery();
                    }
                // Observes the query LiveData as field 0, replacing any previous one; null drops
                // the observer.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextValue = viewModelText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint1 = viewModel.getHint();
                    }
                // Observes the hint LiveData as field 1 in the same way.
                updateLiveDataRegistration(1, viewModelHint1);


                if (viewModelHint1 != null) {
                    // read viewModel.hint.getValue()
                    viewModelHint = viewModelHint1.getValue();
                }
            }
        }
        // With no model or no value, the widget receives null text.
        if ((dirtyFlags & 0xdL) != 0) {

            this.textField.setText(viewModelTextValue);
        }
        // 0xe = 0x2 | 0x4 | 0x8, the hint counterpart of 0xd; for flags 0x2, only setHint runs.
        if ((dirtyFlags & 0xeL) != 0) {

            this.textField.setHint(viewModelHint);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x8, which every mask includes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int configuration) {
        // The unchecked casts rely on fields 0 and 1 being registered only with String LiveData,
        // as executeBindings does.
        switch (localFieldId) {
            case 0 : {
                return onTextChanged((RefreshableLiveData<String>) variable, configuration);
            }
            case 1 : {
                return onHintChanged((RefreshableLiveData<String>) variable, configuration);
            }
        }
        return false;
    }
    private boolean onTextChanged(RefreshableLiveData<String> TextValue, int configuration) {
        switch (configuration) {
            // Only configuration 0 marks the text dirty; any other returns false and requests no
            // rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintChanged(RefreshableLiveData<String> HintValue, int configuration) {
        switch (configuration) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the view model's variable id. Any other id returns false without storing anything.
        if (5 == variableId) {
            setViewModel((SearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
