/*
 * Abstract binding whose static inflate methods inflate the quiz field layout through
 * ViewDataBinding.inflateInternal and cast the result. The concrete type returned therefore
 * depends on which binding the data-binding mapper creates for that layout. The view model is kept
 * in a protected field that subclasses assign in setViewModel, and getViewModel returns it as is.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.core.ui.widget.MathWidget;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;
import com.prirevel.app.ui.take.quiz.footer.TakeQuizFooterWidget;

import app.res2.LayoutIds;
import dalririx.DalriRixViewModel;

/**
 * Base binding for LayoutIds.fragment_quiz_field. Subclasses supply the five view references and implement
 * setViewModel.
 */
public abstract class QuizFooterBinding extends ViewDataBinding {
    public final TextFieldWidget textField;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    public final TakeQuizFooterWidget footer;
    public final MathWidget mathWidget;
    /**
     * The field stays null until setViewModel runs, and getViewModel returns it unchanged.
     */
    protected DalriRixViewModel viewModel;

    public abstract void setViewModel(DalriRixViewModel dalriRixViewModel);

    public DalriRixViewModel getViewModel() {

        return viewModel;

    }


    protected QuizFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextFieldWidget textField, ImageView imageView, NestedScrollView scrollView, TakeQuizFooterWidget footer, MathWidget mathWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textField = textField;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.footer = footer;
        this.mathWidget = mathWidget;
    }

    public static QuizFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload uses the process-wide default DataBindingComponent, which is null unless
        // one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the mapper's binding for this layout is not a
        // QuizFooterBinding subtype.
        return (QuizFooterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_quiz_field, root, attachToRoot, component);
    }
}
