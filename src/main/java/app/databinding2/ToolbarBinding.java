package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the toolbar layout (layout/toolbar.xml) that screens include: a coloured bar with a
 * back button and a title. ToolbarBinding2 is the generated-style implementation.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final View toolbarLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View toolbarLayout, ImageView backButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.title = title;
    }
}
