package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

/**
 * Data binding of layout/h4_sheet_app_bar_content (app.sheet.ConfigDialogFragment): an app bar
 * holding the toolbar above the container the sheet's content fragment is added to.
 */
public abstract class AppBarContentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ToolbarWidget toolbar;
    @NonNull
    public final FrameLayout contentContainer;

    protected AppBarContentBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, ToolbarWidget toolbar, FrameLayout contentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.contentContainer = contentContainer;
    }
}
