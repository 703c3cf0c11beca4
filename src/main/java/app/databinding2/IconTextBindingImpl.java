/*
 * Copies an IconTextViewModel's left icon, title, subtitle and caption into the row's views
 * whenever the model is replaced or the binding is invalidated. setViewModel sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings reads all four values once if either bit is set and
 * applies them together. The model's values are read, not observed, so later changes inside it
 * need another setViewModel or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.util2.ViewBindings;
import icontext.IconTextViewModel;

public class IconTextBindingImpl extends IconTextBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        // No id map, so all six views, including the root, are found through binding tags.
        viewIdMap = null;
    }

    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order comes from the layout tags: slots 1 and 2 are the icons, 3 to 5 the text
        // views and 0 the root.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        
        setRootTag(root);
        // Marks 0x2 so that the first pass binds even without a view model.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(IconTextViewModel Viewmodel) {
        super.viewModel = Viewmodel;
        synchronized(this) {
            // The bits are ORed so that a still-pending invalidation is kept.
            dirtyFlags |= 0x1L;
        }
        // variable id of viewModel
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a change arriving mid-pass sets new bits for
            // the next pass.
            this.dirtyFlags = 0;
        }
        IconTextViewModel viewModel = this.viewModel;
        String viewModelCaption = null;
        String viewModelSubtitle = null;
        String viewModelTitle = null;
        // Boxed so that null can reach setImageResource when there is no view model.
        Integer viewModelLeftIcon = null;

        // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 = 2, so values are read. With a
        // null model all four stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getLeftIcon()
                viewModelLeftIcon = viewModel.getLeftIcon();
                // read viewModel.getCaption()
                viewModelCaption = viewModel.getCaption();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getSubtitle()
                viewModelSubtitle = viewModel.getSubtitle();
            }
        }
        // All six setters run on the same bits, so no view is ever updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setImageResource(this.leftIcon, viewModelLeftIcon);
            ViewBindings.setGoneIfTextNotEmpty(this.rightIcon, viewModelCaption);
            ViewBindings.setVisibleIfTextNotEmpty(this.titleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, viewModelSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model's id is accepted; anything else returns false.
        if (5 == variableId) {
            setViewModel((IconTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
