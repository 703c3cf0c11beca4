/*
 * Declares the abstract binding for a layout with a text field, two buttons, an icon, a title and
 * a subtitle, a divider and an overlay, plus one AddChildPinViewModel variable. The inflate
 * helpers inflate LayoutIds.fragment_add_child through ViewDataBinding.inflateInternal and return
 * a concrete subclass, which supplies setViewModel and the binding logic. This class only keeps
 * the view references and the stored variable.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

import addchildpin.AddChildPinViewModel;
import app.res2.LayoutIds;

public abstract class FieldPanelBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final ImageView iconView;
    public final MaterialButton cancelButton;
    public final TextFieldWidget inputField;
    public final View divider;
    public final View overlay;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Written by the subclass's setViewModel; getViewModel returns it as stored, and it is null
     * until a view model is set.
     */
    protected AddChildPinViewModel viewModel;

    protected FieldPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton submitButton, ImageView iconView, MaterialButton cancelButton
        , TextFieldWidget inputField, View divider, View overlay
        , TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.divider = divider;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(AddChildPinViewModel ViewModel);

    public AddChildPinViewModel getViewModel() {

        return viewModel;

    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself. It uses DataBindingUtil's default component, which is null when none has
     * been set.
     */
    public static FieldPanelBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FieldPanelBinding inflateWithComponent(LayoutInflater inflater, Object androidxDatabindingComponent) {
        // The cast holds only while LayoutIds.fragment_add_child resolves to a subclass of this type.
        return (FieldPanelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_add_child, null, false, androidxDatabindingComponent);
    }
}
