/*
 * Shows a NavItem's icon and label in a horizontal row. setItemModel, or setVariable with id 5,
 * stores the item, sets dirty bit 1 and asks for a rebind, and invalidateAll sets bit 2.
 * executeBindings reads the icon and label only when a bit is set and the model is non-null, then
 * passes them to the image loader and the text view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation3.NavItem;
import app.util2.ViewBindings;

public class InfoItemBinding extends BaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id map: all three views are found by their binding tags, with the root at slot 0, the
     * icon at 1 and the label at 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView label;
    private long mDirtyFlags = -1L;

    public InfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag((Object) null);
        icon = (ImageView) bindings[1];
        icon.setTag((Object) null);
        label = (TextView) bindings[2];
        label.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemModel(NavItem model) {
        this.itemModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces property id 5, the same id that setVariable accepts for the item.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String model1Label;
        String model1Icon;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NavItem model = this.itemModel;
        // Both values stay null when no bit is set or the model is null. For example, after
        // invalidateAll with no item the flags are 2, the model branch is skipped, and a null icon
        // and a null label are pushed.
        if ((dirtyFlags & 3L) == 0 || model == null) {
            model1Label = null;
            model1Icon = null;
        } else {
            model1Icon = model.getIcon();
            model1Label = model.getLabel();
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.loadImage(icon, model1Icon, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label, model1Label);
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
        boolean variableSet = true;
        // Any id other than 5 is ignored and reported as not set.
        if (5 == variableId) {
            setItemModel((NavItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
