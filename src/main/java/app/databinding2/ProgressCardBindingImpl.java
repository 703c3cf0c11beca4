/*
 * Binds a ProgressRewardCard to three text views of the reward card. setCardDetails stores the
 * card, marks it dirty and schedules a rebind; executeBindings later reads its caption, coin and
 * title into labelView, nameView and detailView. Dirty state lives in one long guarded by the
 * object's monitor, where bit 0x2 is the card and bit 0x4 is a full invalidate. Nothing is
 * observed, so the text only refreshes when setCardDetails or invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.quiz.adapter.UserRewardAdapter;
import app.home.cards.ProgressRewardCard;
import app.res2.ResourceIds;


public class ProgressCardBindingImpl extends ProgressCardBinding2  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only slots 4 to 6 are found by id; slots 0 to 3 come from binding tags, which is why
        // exactly those four views get setTag(null) below.
        viewIdMap.put(ResourceIds.content_layout, 4);
        viewIdMap.put(ResourceIds.footer_layout, 5);
        viewIdMap.put(ResourceIds.progress_bar, 6);
    }

    public ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0], (ConstraintLayout) bindings[4], (LinearLayout) bindings[5]
            , (ProgressBar) bindings[6], (TextView) bindings[2], (TextView) bindings[3]
            , (TextView) bindings[1]);
        this.card.setTag(null);
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * -1 marks every bit as pending until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemModel(UserRewardAdapter ItemModel) {
        this.itemModel = ItemModel;
    }
    @Override
    public void setCardDetails(ProgressRewardCard CardDetails) {
        this.cardDetails = CardDetails;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 5 changed; the same id is the only one
        // setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // view updates sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProgressRewardCard CardDetails = cardDetails;
        String Coin = null;
        String Title = null;
        String Caption = null;
        // Mask 0x6 covers the card bit and the invalidate bit. For example, after setCardDetails
        // dirtyFlags is 0x2, and 0x2 & 0x6 is non-zero. A null card leaves all three strings null,
        // so the views are given null text.
        if ((dirtyFlags & 0x6L) != 0) {

            if (CardDetails != null) {
                // read CardDetails.getCoin()
                Coin = CardDetails.getCoin();
                // read CardDetails.getTitle()
                Title = CardDetails.getTitle();
                // read CardDetails.getCaption()
                Caption = CardDetails.getCaption();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, Caption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, Coin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, Title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setCardDetails((ProgressRewardCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
