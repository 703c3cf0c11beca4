/*
 * Binds a CountdownViewModel to a card layout by watching ten of its LiveData properties through
 * local field slots 0–9. Each change sets one bit in mDirtyFlags, and executeBindings then writes
 * only the views whose bits are set. Setting the model (bit 0x400) or calling invalidateAll (bit
 * 0x800) counts as a change to every property, so the next pass re-reads all ten LiveData objects
 * and re-registers their observers. The bit set by each handler must match the mask tested in
 * executeBindings; if one is changed without the other, a view goes stale. Every read and write of
 * mDirtyFlags happens while holding the binding's own monitor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;
import app.util2.DerivedLiveData;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;
import countdown.CountdownViewModel;

/**
 * The superclass constructor receives eleven of the views and exposes them as fields such as
 * actionButton, cardView and titleText. The six views held only here are the private fields below.
 */
public class DetailCardBinding extends ImageCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps four view ids to slots 13–16 so that mapBindings puts those views at fixed positions in
     * the array the constructor reads.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.image_view, 13);
        viewIdMap.put(ResourceIds.linear_layout, 14);
        viewIdMap.put(ResourceIds.second_image_view, 15);
        viewIdMap.put(ResourceIds.second_linear_layout, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    private final android.widget.ImageView icon;
    private final android.widget.TextView labelText;
    private final android.widget.TextView primaryText;
    private final android.widget.TextView secondaryText;

    public DetailCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 17-entry array (slots 0–16) from root. The private constructor then
        // casts each slot by position, so the slot numbers here and in viewIdMap must agree with
        // the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    private DetailCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local field slots. It matches the ids 0–9 handled in
        // onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tags on every view the bindings write to, including the superclass
        // fields, once mapBindings has used them to locate the views.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.arrowView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[5];
        this.icon.setTag(null);
        this.labelText = (android.widget.TextView) bindings[6];
        this.labelText.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[11];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[12];
        this.secondaryText.setTag(null);
        this.thumbView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        // Associates this binding with root so it can be retrieved from the view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x800 and schedules the first
        // pass, which then reads every property.
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which mask 0xc02 turns into a re-read of buttonPanelText and a new
     * actionButton text. Only fieldId 0 counts; any other id returns false, so that change is
     * reported as unhandled.
     */
    private boolean onButtonTextChanged(RefreshableLiveData<String> buttonPanelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x1, which mask 0xc01 uses to refresh both primaryText and labelText from
     * countLabel.
     */
    private boolean onPrimaryTextChanged(DerivedLiveData<String> countLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (mask 0xc20) re-applies the icon resource to both arrowView and thumbView.
     */
    private boolean onIconTintChanged(RefreshableLiveData<Integer> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 (mask 0xc80) drives the visibility of the private icon view.
     */
    private boolean onIconVisibleChanged(DerivedLiveData<Boolean> premiumPromptVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (mask 0xd00) toggles the visibility of actionButton.
     */
    private boolean onButtonCheckedChanged(RefreshableLiveData<Boolean> buttonPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 (mask 0xe00) updates contentLayout and footerLayout together.
     */
    private boolean onFooterVisibleChanged(DerivedLiveData<Boolean> streakVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (mask 0xc04) refreshes secondaryText from subTitle.
     */
    private boolean onSecondaryTextChanged(RefreshableLiveData<String> subTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (mask 0xc10) sets the visibility of titleText from actionEnabled.
     */
    private boolean onButtonEnabledChanged(DerivedLiveData<Boolean> actionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (mask 0xc40) sets the text of titleText from displayText.
     */
    private boolean onButtonLabelChanged(DerivedLiveData<String> displayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (mask 0xc08) writes title into both subtitleText and captionText.
     */
    private boolean onFooterTextChanged(RefreshableLiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids here are the ones passed to updateLiveDataRegistration in executeBindings. For
        // example, slot 3 is registered with the model's title LiveData, so a change to it reaches
        // onFooterTextChanged and sets 0x8. Unknown ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((DerivedLiveData<String>) object, fieldId);
            case 1 :
                return onButtonTextChanged((RefreshableLiveData<String>) object, fieldId);
            case 2 :
                return onSecondaryTextChanged((RefreshableLiveData<String>) object, fieldId);
            case 3 :
                return onFooterTextChanged((RefreshableLiveData<String>) object, fieldId);
            case 4 :
                return onButtonEnabledChanged((DerivedLiveData<Boolean>) object, fieldId);
            case 5 :
                return onIconTintChanged((RefreshableLiveData<Integer>) object, fieldId);
            case 6 :
                return onButtonLabelChanged((DerivedLiveData<String>) object, fieldId);
            case 7 :
                return onIconVisibleChanged((DerivedLiveData<Boolean>) object, fieldId);
            case 8 :
                return onButtonCheckedChanged((RefreshableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onFooterVisibleChanged((DerivedLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setImageModel(CountdownViewModel imageModel) {
        // Bit 0x400 is part of every property mask. The next pass therefore re-reads all ten
        // LiveData objects from the new model and re-points each slot at them.
        this.imageModel = imageModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Property id 5 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. A change that arrives during
        // the pass sets fresh bits and is picked up by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a LiveData is null: false for the booleans and
        // null for text and icon. safeUnbox below also turns a null Boolean value into false.
        boolean streakVisible = false;
        boolean actionEnabled = false;
        boolean buttonPanelVisible = false;
        java.lang.Integer icon = null;
        boolean premiumPromptVisible = false;
        java.lang.String displayText = null;
        java.lang.String countLabel = null;
        java.lang.String buttonPanelText = null;
        java.lang.String subTitle = null;
        java.lang.String title = null;
        CountdownViewModel imageModel = this.imageModel;
        DerivedLiveData<Boolean> imageModelStreakVisible = null;
        DerivedLiveData<Boolean> imageModelActionEnabled = null;
        DerivedLiveData<String> imageModelCountLabel = null;
        RefreshableLiveData<Boolean> imageModelButtonPanelVisible = null;
        RefreshableLiveData<Integer> imageModelIcon = null;
        DerivedLiveData<Boolean> imageModelPremiumPromptVisible = null;
        RefreshableLiveData<String> imageModelButtonPanelText = null;
        DerivedLiveData<String> imageModelDisplayText = null;
        RefreshableLiveData<String> imageModelSubTitle = null;
        RefreshableLiveData<String> imageModelTitle = null;

        // 0xfff covers all twelve bits, and each inner mask is one property bit plus 0xc00 (model
        // set or invalidate all). Example: if only buttonPanelText changed, the flags are 0x2, so
        // only the 0xc02 block reads it and only the text of actionButton is written.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.countLabel
                        imageModelCountLabel = imageModel.getCountLabel();
                    }
                    // This call runs even when imageModelCountLabel is null. A null model
                    // therefore removes the slot 0 observer instead of leaving the previous
                    // model's LiveData attached.
                    updateLiveDataRegistration(0, imageModelCountLabel);


                    if (imageModelCountLabel != null) {
                        // read imageModel.countLabel.getValue()
                        countLabel = imageModelCountLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.buttonPanelText
                        imageModelButtonPanelText = imageModel.getButtonPanelText();
                    }
                    updateLiveDataRegistration(1, imageModelButtonPanelText);


                    if (imageModelButtonPanelText != null) {
                        // read imageModel.buttonPanelText.getValue()
                        buttonPanelText = imageModelButtonPanelText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.subTitle
                        imageModelSubTitle = imageModel.getSubTitle();
                    }
                    updateLiveDataRegistration(2, imageModelSubTitle);


                    if (imageModelSubTitle != null) {
                        // read imageModel.subTitle.getValue()
                        subTitle = imageModelSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.title
                        imageModelTitle = imageModel.getTitle();
                    }
                    updateLiveDataRegistration(3, imageModelTitle);


                    if (imageModelTitle != null) {
                        // read imageModel.title.getValue()
                        title = imageModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.actionEnabled
                        imageModelActionEnabled = imageModel.getActionEnabled();
                    }
                    updateLiveDataRegistration(4, imageModelActionEnabled);


                    if (imageModelActionEnabled != null) {
                        // read imageModel.actionEnabled.getValue()
                        actionEnabled = safeUnbox(imageModelActionEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.icon
                        imageModelIcon = imageModel.getIcon();
                    }
                    updateLiveDataRegistration(5, imageModelIcon);


                    if (imageModelIcon != null) {
                        // read imageModel.icon.getValue()
                        icon = imageModelIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.displayText
                        imageModelDisplayText = imageModel.getDisplayText();
                    }
                    updateLiveDataRegistration(6, imageModelDisplayText);


                    if (imageModelDisplayText != null) {
                        // read imageModel.displayText.getValue()
                        displayText = imageModelDisplayText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.premiumPromptVisible
                        imageModelPremiumPromptVisible = imageModel.getPremiumPromptVisible();
                    }
                    updateLiveDataRegistration(7, imageModelPremiumPromptVisible);


                    if (imageModelPremiumPromptVisible != null) {
                        // read imageModel.premiumPromptVisible.getValue()
                        premiumPromptVisible = safeUnbox(imageModelPremiumPromptVisible.getValue());
                    }
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, so the property bit shares its hex digit with the
            // model and invalidate bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.buttonPanelVisible
                        imageModelButtonPanelVisible = imageModel.getButtonPanelVisible();
                    }
                    updateLiveDataRegistration(8, imageModelButtonPanelVisible);


                    if (imageModelButtonPanelVisible != null) {
                        // read imageModel.buttonPanelVisible.getValue()
                        buttonPanelVisible = safeUnbox(imageModelButtonPanelVisible.getValue());
                    }
            }
            // 0xe00 = 0x800 | 0x400 | 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (imageModel != null) {
                        // read imageModel.streakVisible
                        imageModelStreakVisible = imageModel.getStreakVisible();
                    }
                    updateLiveDataRegistration(9, imageModelStreakVisible);


                    if (imageModelStreakVisible != null) {
                        // read imageModel.streakVisible.getValue()
                        streakVisible = safeUnbox(imageModelStreakVisible.getValue());
                    }
            }
        }
        // All reads happen before any write, and the writes use the same masks as the reads, so a
        // view is only touched when its source was re-read in this pass.
        if ((dirtyFlags & 0xd00L) != 0) {

            ViewBindings.setVisibleIf(this.actionButton, buttonPanelVisible);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonPanelText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The same Integer, which may be null, is applied to both image views.
            ViewBindings.setImageResource(this.arrowView, icon);
            ViewBindings.setImageResource(this.thumbView, icon);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Both layouts receive the same streakVisible value, one through setGoneIf and the
            // other through setVisibleIf.
            ViewBindings.setGoneIf(this.contentLayout, streakVisible);
            ViewBindings.setVisibleIf(this.footerLayout, streakVisible);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // countLabel feeds two text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, countLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, countLabel);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, subTitle);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindings.setVisibleIf(this.icon, premiumPromptVisible);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // titleText has two independent sources: its visibility comes from actionEnabled
            // (0x10) and its text from displayText (0x40).
            ViewBindings.setVisibleIf(this.titleText, actionEnabled);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, displayText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, title);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set only by a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 alone is enough because every read and write mask
                // includes it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageModel.countLabel
        flag 1 (0x2L): imageModel.buttonPanelText
        flag 2 (0x4L): imageModel.subTitle
        flag 3 (0x8L): imageModel.title
        flag 4 (0x10L): imageModel.actionEnabled
        flag 5 (0x20L): imageModel.icon
        flag 6 (0x40L): imageModel.displayText
        flag 7 (0x80L): imageModel.premiumPromptVisible
        flag 8 (0x100L): imageModel.buttonPanelVisible
        flag 9 (0x200L): imageModel.streakVisible
        flag 10 (0x400L): imageModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and the cast throws ClassCastException for any other
        // non-null type. Other ids return false.
        if (5 == variableId) {
            setImageModel((CountdownViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
