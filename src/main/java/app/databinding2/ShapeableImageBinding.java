/*
 * Binds a ProfileFormViewModel to a profile image header. getProfileState supplies the image
 * reference, which is loaded into the shapeable image with a placeholder, and getSaved drives the
 * frame layout's visibility. Bits 1 and 2 mark the two observed LiveData, setModel sets 4 and
 * invalidateAll sets 8. executeBindings snapshots and clears the flags, refetches each group whose
 * mask hits, re-registers its LiveData under id 0 or 1 and updates only the matching view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.res2.ResourceIds;
import app.resources2.DrawableIds;
import app.ui.profile.ProfileFormViewModel;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;
import profile.MyProfile;

public class ShapeableImageBinding extends ComposeImageBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexes;
    private final ConstraintLayout rootLayout5;
    private final FrameLayout frameLayout;
    private long dirtyFlags;

    public ShapeableImageBinding(DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: the root at 0, the tagged image and frame at 1 and 2, and the id
        // table fills 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndexes));
    }

    private ShapeableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, for LiveData ids 0 and 1.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3], (ComposeView) bindings[5], (ShapeableImageView) bindings[1], (ImageView) bindings[4]);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(ResourceIds.compose_view, 3);
        viewIndexes.put(ResourceIds.image_view, 4);
        viewIndexes.put(ResourceIds.tool_bar, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 8 is in both mask 13 and mask 14, so a full pass loads the image and also sets the
            // frame's visibility.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((RefreshableLiveData) object, fieldId);
            case 1:
                return onChangeEnabled((RefreshableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(RefreshableLiveData<MyProfile> item, int fieldId) {
        // Only fieldId 0 marks a change; bit 1 sends the next pass through mask 13 only.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEnabled(RefreshableLiveData<Boolean> enabled, int fieldId) {
        // Bit 2 reaches mask 14 only, so a change in saved state never reloads the image.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding2.ComposeImageBinding
    public void setModel(ProfileFormViewModel model) {
        // The field is written before the lock is taken. Bit 4 is in both masks, so a new model
        // refreshes the image and the frame together.
        this.mModel = model;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileFormViewModel model = this.mModel;
        // These initial values hold whenever a group is skipped or its model, LiveData or value is
        // null; enabledGet stays null and only serves as the fallback passed to safeUnbox.
        boolean boolean_ = false;
        Boolean enabledGet = null;
        String imageModelProfileImage = null;
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                RefreshableLiveData<MyProfile> item;
                if (model != null) {
                    item = model.getProfileState();
                } else {
                    item = null;
                }
                updateLiveDataRegistration(0, item);
                MyProfile myProfile;
                if (item != null) {
                    myProfile = item.getValue();
                } else {
                    myProfile = null;
                }
                // A null profile passes a null image reference to loadImage, together with the
                // placeholder.
                if (myProfile != null) {
                    imageModelProfileImage = myProfile.getImage();
                } else {
                    imageModelProfileImage = null;
                }
            } else {
                imageModelProfileImage = null;
            }
            if ((dirtyFlags & 14L) != 0) {
                RefreshableLiveData<Boolean> enabled;
                if (model != null) {
                    enabled = model.getSaved();
                } else {
                    enabled = null;
                }
                updateLiveDataRegistration(1, enabled);
                // A null LiveData or value unboxes to false.
                boolean_ = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : enabledGet);
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            // The placeholder drawable is resolved from the image view's own context on every pass
            // that hits mask 13.
            ViewBindings.loadImage(this.imageView, imageModelProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableIds.imagePlaceholder));
        }
        // For example, flags 2 (saved changed) skip mask 13 and hit 14, so only the frame's
        // visibility is set; flags 4 hit both masks.
        if ((dirtyFlags & 14L) != 0) {
            ViewBindings.setVisibleIf(this.frameLayout, boolean_);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled. The cast throws ClassCastException for another type, and null
        // clears the model.
        if (5 == variableId) {
            setModel((ProfileFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
