/*
 * Binds a SubjectProgressCard to a card. setViewModel sets bit 0x1 and requests a rebind, and
 * executeBindings reads six plain getter values from the model and writes them to the button, two
 * images, the title, the progress bar and the subtitle. Nothing is observed, so changes inside the
 * model reach the views only when setViewModel or invalidateAll is called again. Either flag bit
 * triggers the same full write of all six views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.cards.SubjectProgressCard;
import app.res2.ResourceIds;
import app.util2.ViewBindings;

public class ProgressCardBinding3 extends ProgressCardBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Only container is found by id (slot 7). Slots 0–6 are the views whose tags are cleared
        // below.
        viewIdMap.put(ResourceIds.container, 7);
    }
    // views
    private final android.widget.TextView titleView2;

    public ProgressCardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    private ProgressCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.card.setTag(null);
        this.badge.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbnail.setTag(null);
        // titleView2 is kept only in this class and is written from viewModel.getTitle().
        this.titleView2 = (android.widget.TextView) bindings[2];
        this.titleView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SubjectProgressCard viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 is the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectProgressCard viewModel = this.viewModel;
        int progress = 0;
        java.lang.String buttonText = null;
        java.lang.String subtitle = null;
        java.lang.String thumbnail = null;
        java.lang.String title = null;
        java.lang.String badge = null;

        // 0x3 = viewModel set (0x1) or invalidate all (0x2); both bits lead to the same reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null viewModel the defaults stand, progress 0 and null strings, and they
                // are still written to all six views below.
                if (viewModel != null) {
                    // read viewModel.progress
                    progress = viewModel.getProgress();
                    // read viewModel.title
                    title = viewModel.getTitle();
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubjectName();
                    // read viewModel.buttonText
                    buttonText = viewModel.getButtonText();
                    // read viewModel.badge
                    badge = viewModel.getSubjectIcon();
                    // read viewModel.thumbnail
                    thumbnail = viewModel.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
            // The locals thumbnail and badge shadow the view fields of the same names, so this. is
            // needed to reach the views.
            ViewBindings.loadImage(this.thumbnail, thumbnail, null);
            ViewBindings.loadImage(this.badge, badge, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, title);
            this.progressBar.setProgress(progress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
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
                // Assigns 0x2, replacing the all-ones initial value. hasPendingBindings stays true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = viewModel
        bit 1 = invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted; any other id leaves the model unchanged and returns false.
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((SubjectProgressCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
