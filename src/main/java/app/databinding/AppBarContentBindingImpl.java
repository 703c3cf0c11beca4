/*
 * Wraps an inflated app-bar sheet so callers get its app bar layout, toolbar widget and parent
 * frame as typed fields, each found once by id in the constructor. Nothing is bound, so every
 * data-binding hook does nothing: setVariable accepts no id, no binding is ever pending, and
 * executeBindings has nothing to write.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

/** Binding of layout/h4_sheet_app_bar_content: the sheet's views; the layout binds no variables. */
public class AppBarContentBindingImpl extends AppBarContentBinding {

    public AppBarContentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Each field is whatever findViewById returns, so an id missing from the layout reaches
        // the super constructor as null; the casts only check the type of a view that was found.
        super(bindingComponent, root, 0, (AppBarLayout) root.findViewById(com.prirevel.app.R.id.appBarLayout),
                (ToolbarWidget) root.findViewById(com.prirevel.app.R.id.toolbar),
                (FrameLayout) root.findViewById(com.prirevel.app.R.id.layout_parent));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
