/*
 * Locates the save button and three fields by resource id under a linear root and stores the
 * PasswordViewModel, but binds nothing into the views. invalidateAll sets bit 0x2 and requests a
 * rebind, and executeBindings only clears the flags, so hasPendingBindings turns false after each
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.password.PasswordViewModel;
import app.res2.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

public class TextFieldsBindingImpl extends TextFieldsBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The map runs in reverse of the field names: field three goes to slot 1, field two to
        // slot 2, field one to slot 3 and the button to slot 4.
        viewIdMap.put(ResourceIds.field_third, 1);
        viewIdMap.put(ResourceIds.field_second, 2);
        viewIdMap.put(ResourceIds.field_first, 3);
        viewIdMap.put(ResourceIds.button_save, 4);
    }

    public TextFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private TextFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 4, 3, 2 and 1 so that each field gets the view whose id its name matches.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (TextFieldWidget) bindings[3], (TextFieldWidget) bindings[2], (TextFieldWidget) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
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
                dirtyFlags = 2L;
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
    public void setViewModel(PasswordViewModel Viewmodel) {
        // Stores the model only; nothing here pushes it into any view.
        super.viewModel = Viewmodel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so setVariable never stores a view model.
        return false;
    }
}
