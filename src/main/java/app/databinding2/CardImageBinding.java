/*
 * Binds an ItemModel into a card layout that holds one ImageView. Setting the item sets a dirty
 * bit and schedules a rebind, and executeBindings later reads the item's image URL and passes it
 * to ViewBindings.loadImage. dirtyFlags uses two bits: 0x1 for a new item and 0x2 for a full
 * invalidation. The image step runs when either bit is set, and every read or write of the flags
 * holds the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class CardImageBinding extends ItemBinding {
	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final ImageView image;

    public CardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, mapBindings fills a two-slot array: index 0 is the CardView and index
        // 1 the ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tag mapBindings used to find this view is cleared once the reference is held.
        this.cardView.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Java runs the dirtyFlags field initializer before this body, so this call replaces the
        // all-ones value with 0x2. The first pass then loads the image even if setItem is never
        // called, and in that case the URL is null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable app.ui.adapter.ItemModel Item) {
        this.item = Item;
        // The bit is set before requestRebind so the scheduled pass sees it; 4 is the same id that
        // setVariable accepts for the item.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that arrives during a pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemImageUrl = null;
        app.ui.adapter.ItemModel item = this.item;

        // After setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the URL is re-read; a null
        // item leaves the URL null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.util2.ViewBindings.loadImage(this.image, itemImageUrl, null);
        }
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((app.ui.adapter.ItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
