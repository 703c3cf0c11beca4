/*
 * Binds a layout that holds a web widget inside a frame container, with a WebModel slot but no
 * bound expressions. setWebModel only stores the model. executeBindings only clears the dirty flag
 * that invalidateAll sets, so nothing is pushed to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.widget.PrirevelWebWidget;

import app.res2.ResourceIds;
import web.WebModel;

public class WebWidgetBinding extends BaseWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1; the constructor's invalidateAll sets it to 2 and the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ResourceIds.webWidget, 1);
        sViewsWithIds.put(ResourceIds.webContainer, 2);
    }

    public WebWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the container, and slot 1, the web widget, are passed in the superclass's
        // parameter order, not in slot order.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (PrirevelWebWidget) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setWebModel(WebModel model) {
        // No dirty bit is set and no rebind is requested, since executeBindings reads nothing.
        this.webModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }
}
