/*
 * Abstract binding for a preview list item: it holds a thumbnail, an action button and two text
 * views, plus a PopUpViewModel callback that subclasses set. The static inflate methods inflate
 * the item layout without a parent and return the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.popup.PopUpViewModel;
import res.Layouts;

public abstract class PreviewItemBinding extends ViewDataBinding {

    /**
     * Written only by a subclass's setCallback; read through getCallback.
     */
    @Nullable
    protected PopUpViewModel mCallback;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * The four views are passed in by the concrete subclass once its mapping is done.
     */
    protected PreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , MaterialButton actionButton
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setCallback(@Nullable PopUpViewModel Callback);
    public PopUpViewModel getCallback() {
        return mCallback;
    }



    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false for attaching means the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<PreviewItemBinding>inflateInternal(inflater, Layouts.preview_class_item, null, false, component);
    }

}
