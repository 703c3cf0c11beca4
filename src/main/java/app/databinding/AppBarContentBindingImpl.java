package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.res2.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

/**
 * Binding of layout/h4_sheet_app_bar_content with no expressions: it only finds the app bar, the
 * toolbar and the content container by id.
 */
public class AppBarContentBindingImpl extends AppBarContentBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.appBarLayout, 1);
        viewIdMap.put(ResourceIds.toolbar, 2);
        viewIdMap.put(com.prirevel.app.core.architecture.ViewIds.INSTANCE.getContentContainer(), 3);
    }

    public AppBarContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private AppBarContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ToolbarWidget) bindings[2], (FrameLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
