/*
 * Declares the confirm dialog's binding: four typed views fixed at construction, a view-model slot
 * that the concrete subclass fills through setViewModel, and a static inflate that goes through
 * DataBindingUtil. Callers inflate the layout and then set the view model, and the subclass
 * decides how the model's data reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.confirm.ConfirmViewModel;

/**
 * Data binding of layout/confirm_dialog (app.confirm.ConfirmDialogFragment): title, info text and
 * the two action buttons, bound to a ConfirmViewModel.
 */
public abstract class ConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Holds the last value given to setViewModel; it is null until one is set, and getViewModel
     * returns it as stored.
     */
    @Nullable
    protected ConfirmViewModel mViewModel;

    protected ConfirmBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView infoText, MaterialButton primaryButton,
            MaterialButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.infoText = infoText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable ConfirmViewModel viewModel);

    @Nullable
    public ConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil returns the binding class registered for confirm_dialog; when
        // attachToRoot is false, the caller adds the view to a parent itself.
        return DataBindingUtil.inflate(inflater, com.prirevel.app.R.layout.confirm_dialog, root, attachToRoot);
    }
}
