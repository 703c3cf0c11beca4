/*
 * Binds a NewsImageCard to the card views. Setting the view model marks the binding dirty and
 * schedules a rebind, and executeBindings later reads the card's image, content, title and button
 * strings and pushes them into the views. State is a single dirtyFlags bit set guarded by this
 * object's lock: bit 0x1 means the view model changed and bit 0x2 means a full invalidation.
 * Nothing inside the model is observed, so its later changes reach the views only after another
 * setViewModel or invalidateAll call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.home.cards.NewsImageCard;
import app.util2.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class CardItemBindingImpl extends CardItemBinding  {

    /**
     * With no included layouts and no id map, mapBindings finds all five views through their
     * binding tags alone.
     */
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tags, so slot 0 is the card root and slot 4 is the
        // button; reordering these casts would hand the wrong views to the base class.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialCardView) bindings[0]
            , (ShapeableImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        
        setRootTag(root);
        // Forces the first pass to bind every view, even if no view model is ever set.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts as unbound work, whether it came from setViewModel or
            // invalidateAll.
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
        // No observable fields are registered, so no field change ever dirties this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(NewsImageCard Viewmodel) {
        super.viewModel = Viewmodel;
        synchronized(this) {
            // ORed in so that a pending full invalidation (0x2) is kept.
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
            // Snapshot and clear under the lock: a setViewModel that arrives during binding sets
            // fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsImageCard viewModel = this.viewModel;
        String viewModelImage = null;
        String viewModelContent = null;
        String viewModelTitle = null;
        String viewModelButtonText = null;

        // 0x3 covers both bits. For example, after setViewModel alone the flags are 0x1, and 0x1 &
        // 0x3 = 1, so all four strings are read. With a null view model the strings stay null, and
        // null is what every view receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getImage()
                viewModelImage = viewModel.getImage();
                // read viewModel.getContent()
                viewModelContent = viewModel.getContent();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getButton()
                viewModelButtonText = viewModel.getButton();
            }
        }
        // Each view's visibility is decided from a string, and that same string is then set as the
        // view's content.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setVisibleIfTextNotEmpty(this.actionButton, viewModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelButtonText);
            ViewBindings.setVisibleIfTextNotEmpty(this.imageView, viewModelImage);
            ViewBindings.loadImage(this.imageView, viewModelImage, null);
            ViewBindings.setVisibleIfTextNotEmpty(this.titleView, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelContent);
            ViewBindings.setVisibleIfTextNotEmpty(this.subtitleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model's variable id is accepted; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setViewModel((NewsImageCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
