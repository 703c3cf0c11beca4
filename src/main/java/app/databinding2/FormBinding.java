/*
 * Holds the view handles for a reporting dialog layout (submit button, icon, container, title,
 * text field widget and hint) along with a QuizReporterViewModel slot. Callers inflate it through
 * the static helpers, which resolve to ViewDataBinding.inflateInternal with the dialog layout id
 * and cast the result. A subclass's setViewModel stores the view model, and getViewModel reads it
 * back, possibly null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quiz.reporter.QuizReporterViewModel;
import app.res2.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

public abstract class FormBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextFieldWidget inputField;
    /**
     * Protected so that the subclass's setViewModel and its text listener can reach it directly.
     */
    protected QuizReporterViewModel viewModel;
    public final TextView hintView;

/**
 * The views arrive already found in the inflated tree; the base class only keeps the references.
 */
protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton submitButton, ImageView iconView, LinearLayout container,
    TextView titleView, TextFieldWidget inputField, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.inputField = inputField;
        this.hintView = hintView;
    }
    public abstract void setViewModel(QuizReporterViewModel viewModel);
    public QuizReporterViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FormBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
@Deprecated
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.dialog_quiz_reporter inflates to a FormBinding implementation.
        return (FormBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_quiz_reporter, root, attachToRoot, component);
    }

}
