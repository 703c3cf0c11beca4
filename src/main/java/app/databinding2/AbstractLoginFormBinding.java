/*
 * Declares the typed view holder for LayoutIds.fragment_register_child, holding an image, a submit
 * button, five TextFieldWidget inputs and two text views. Inflation always happens without a
 * parent. LoginFormBinding supplies the concrete setViewModel and the two-way wiring between the
 * fields and RegisterChildViewModel.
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

import addchild.RegisterChildViewModel;
import app.res2.LayoutIds;

public abstract class AbstractLoginFormBinding extends ViewDataBinding {

	/**
	 * Takes no container, so the returned binding's root is created unattached and with no parent
	 * layout params; the caller must add it to a view hierarchy itself.
	 */
	public static AbstractLoginFormBinding inflate(LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passes null as the parent and false for attach to inflateInternal, forwarding only the
	 * component.
	 */
	@Deprecated
	public static AbstractLoginFormBinding inflateWithComponent(LayoutInflater inflater, Object component) {
		// The cast holds only while LayoutIds.fragment_register_child inflates to a subclass of this type.
		return (AbstractLoginFormBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_register_child, null, false, component);
	}

	public abstract void setViewModel(RegisterChildViewModel viewModel);

	public RegisterChildViewModel getViewModel() {

	    return viewModel;

	}

	protected RegisterChildViewModel viewModel;
	public final ImageView logoImage;
	public final MaterialButton submitButton;
	public final TextFieldWidget emailField;
	public final TextFieldWidget passwordField;
	public final TextFieldWidget phoneField;
	public final TextFieldWidget nameField;
	public final TextFieldWidget codeField;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * Fields are filled by position, and LoginFormBinding relies on this order when it passes
	 * views from its mapped array; for example, objArr[4] goes in as the first TextFieldWidget and
	 * becomes emailField.
	 */
	protected AbstractLoginFormBinding(Object component, View root, int localFieldCount, ImageView imageView, MaterialButton materialButton, TextFieldWidget textFieldWidget, TextFieldWidget textFieldWidget2, TextFieldWidget textFieldWidget3, TextFieldWidget textFieldWidget4, TextFieldWidget textFieldWidget5, TextView textView, TextView textView2) {
		super(component, root, localFieldCount);
		this.logoImage = imageView;
		this.submitButton = materialButton;
		this.emailField = textFieldWidget;
		this.passwordField = textFieldWidget2;
		this.phoneField = textFieldWidget3;
		this.nameField = textFieldWidget4;
		this.codeField = textFieldWidget5;
		this.titleText = textView;
		this.subtitleText = textView2;
	}
}
