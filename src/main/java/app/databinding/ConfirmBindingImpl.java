/*
 * Shows a confirm dialog's texts from the view model's live ConfirmParams. Setting a view model,
 * or any change in the observed live data, marks the binding dirty. executeBindings then registers
 * its observer on the current live data and reads the value. When a value exists, it writes the
 * four texts and hides the title or the secondary button whose text is empty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.confirm.ConfirmParams;
import app.confirm.ConfirmViewModel;
import app.util2.RefreshableLiveData;

/**
 * Binding of layout/confirm_dialog: shows the title, content and action texts of the view model's
 * ConfirmParams.
 */
public class ConfirmBindingImpl extends ConfirmBinding {

    private long mDirtyFlags = -1L;

    public ConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // params live data.
        super(bindingComponent, root, 1, root.findViewById(com.prirevel.app.R.id.titleText),
                root.findViewById(com.prirevel.app.R.id.infoText),
                (MaterialButton) root.findViewById(com.prirevel.app.R.id.primaryButton),
                (MaterialButton) root.findViewById(com.prirevel.app.R.id.secondaryButton));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ConfirmViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Any change reported by the one observed field marks everything dirty and returns true, so a
     * rebind gets scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RefreshableLiveData<ConfirmParams> paramData = mViewModel == null ? null : mViewModel.getParamData();
        // Registering on every pass moves the observer to the new live data when the view model
        // changes, and drops it when the view model is null.
        updateLiveDataRegistration(0, paramData);
        ConfirmParams param = paramData == null ? null : paramData.getValue();
        // With no value yet, the views keep what they showed before; a later value triggers
        // onFieldChange and a fresh pass.
        if (param == null) return;
        titleText.setText(param.getTitle());
        infoText.setText(param.getContent());
        primaryButton.setText(param.getPrimaryActionText());
        secondaryButton.setText(param.getSecondaryActionText());
        titleText.setVisibility(param.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        secondaryButton.setVisibility(param.getSecondaryActionText().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
