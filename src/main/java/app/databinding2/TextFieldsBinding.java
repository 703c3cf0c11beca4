/*
 * Holds a save button and three text field widgets for a password form, with a PasswordViewModel
 * slot that a subclass fills through setViewModel and that getViewModel reads back, null before
 * that.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.password.PasswordViewModel;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

public abstract class TextFieldsBinding extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final TextFieldWidget firstField;
    public final TextFieldWidget secondField;
    public final TextFieldWidget thirdField;
    protected PasswordViewModel viewModel;

/**
 * Stores the views located by a subclass; nothing is bound here.
 */
protected TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton saveButton, TextFieldWidget firstField, TextFieldWidget secondField,
    TextFieldWidget thirdField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }
    public abstract void setViewModel(PasswordViewModel viewModel);
    public PasswordViewModel getViewModel() {
        return viewModel;
    }

}
