/*
 * Fills an exam subject item's views from an ExamSubjectItemModel. setItem, or setVariable with id
 * 4, stores the model, sets dirty flag 0x1 and requests a rebind. executeBindings later reads the
 * model's image URL, description and name into the badge image and the two text views.
 * invalidateAll sets flag 0x2, which forces the same update. Both flags live in mDirtyFlags, which
 * is only touched while synchronized on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel;

import app.res2.ResourceIds;
import app.util2.ViewBindings;

public class ExamSubjectItemBindingImpl extends ExamSubjectItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id. Slots 0 to 3 come from the views' tags, and those four
        // views have their tags cleared in the constructor.
        sViewsWithIds.put(ResourceIds.cardRoot, 4);
        sViewsWithIds.put(ResourceIds.iconView, 5);
        sViewsWithIds.put(ResourceIds.iconContainer, 6);
    }
    // views
    @NonNull
    private final FrameLayout frameRoot;

    public ExamSubjectItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root frame, three tagged views and three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExamSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.badgeView.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public void setItem(@Nullable ExamSubjectItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is this variable's id, the same id that setVariable checks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that arrives during
            // binding sets a fresh flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamSubjectItemModel item = mItem;
        java.lang.String itemDescription = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;

        // Mask 0x3 covers both the item flag and the full-invalidate flag. For example, after
        // setItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null, and the views are still set from those
            // nulls.
            if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.name
                    itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The description goes to titleView and the name goes to subtitleView.
                ViewBindings.loadImage(this.badgeView, itemImageUrl, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((ExamSubjectItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
