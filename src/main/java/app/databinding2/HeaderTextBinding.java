/*
 * Binds a TakeFlashcardViewModel to a detail layout by observing four of its LiveData values and
 * writing them into three TextViews and one ImageView. setViewState and invalidateAll set dirty
 * bits and request a rebind. executeBindings then re-reads only the values whose bits are set,
 * re-registers their LiveData in slots 0 to 3, and updates the matching views. When an observed
 * value changes, onFieldChange receives its slot and sets that slot's bit, so the next pass
 * refreshes that value alone. Bits 0x1, 0x2, 0x4 and 0x8 belong to the topic, subjectName,
 * subjectIcon and title slots, 0x10 to a new viewState, and 0x20 to a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevel.app.R;
import app.util2.RefreshableLiveData;

public class HeaderTextBinding extends DetailBinding {
	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This table fixes indexes 5 to 20 by view id. Indexes 0 to 4 hold the root and the four
        // bound views, which are not in the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.rightIcon, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.rootLayout, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.labelText, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.detailDivider, 14);
        sViewsWithIds.put(R.id.thumbnail, 15);
        sViewsWithIds.put(R.id.valueText, 16);
        sViewsWithIds.put(R.id.subtitleText, 17);
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(R.id.statusText, 19);
        sViewsWithIds.put(R.id.detailComposeView, 20);
    }

    public HeaderTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HeaderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the LiveData slot count. The casts follow DetailBinding's parameter order, so
        // bindings[14] (detailDivider) becomes divider and bindings[20] (detailComposeView)
        // becomes composeView.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (ComposeView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[2]
            , (View) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (View) bindings[18]
            );
        // These four views, which executeBindings writes to, and the root at index 0 are the
        // entries outside the id table, and their mapping tags are cleared here.
        this.captionText.setTag(null);
        this.hintText.setTag(null);
        this.leftIcon.setTag(null);
        this.subjectNameText.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so dirtyFlags becomes 0x20 and the first pass reads
        // all four values.
        invalidateAll();
    }

    /**
     * Slot 0 holds viewState.getTopic(). Only fieldId 0 sets bit 0x1 and returns true, which makes
     * the base class request a rebind; any other fieldId changes nothing.
     */
    private boolean onChangeStateTopic(RefreshableLiveData<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewState.getSubjectName(); its bit is 0x2 and its value goes to
     * subjectNameText.
     */
    private boolean onChangeStateSubtitle(RefreshableLiveData<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewState.getSubjectIcon(); its bit is 0x4 and its value is loaded into
     * leftIcon.
     */
    private boolean onChangeStateValue(RefreshableLiveData<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewState.getTitle(); its bit is 0x8 and its value goes to hintText.
     */
    private boolean onChangeStateHint(RefreshableLiveData<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTopic((RefreshableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateSubtitle((RefreshableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateValue((RefreshableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateHint((RefreshableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewState(@Nullable ui.flashcard.TakeFlashcardViewModel ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // 0x10 is part of each of the four masks in executeBindings, so a new model causes all
            // four LiveData to be re-read and re-registered.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while the views are
        // being set ORs its bit into the cleared field and is handled in the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ui.flashcard.TakeFlashcardViewModel viewState = this.viewState;
        String stateTopicValue = null;
        String stateSubtitleValue = null;
        String stateValueValue = null;
        String stateHintValue = null;
        RefreshableLiveData<java.lang.String> stateTopic = null;
        RefreshableLiveData<java.lang.String> stateSubtitle = null;
        RefreshableLiveData<java.lang.String> stateValue = null;
        RefreshableLiveData<java.lang.String> stateHint = null;

        // 0x3f is the union of all six bits, and each inner mask is one slot bit plus 0x30. For
        // example, when topic emits the flags are 0x1: 0x1 & 0x31 is nonzero, so topic is re-read,
        // while 0x1 & 0x32, 0x34 and 0x38 are zero, so the other three are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewState != null) {
                        // read viewState.topic
                        stateTopic = viewState.getTopic();
                    }
                    // Re-registering replaces the observer in slot 0. With a null viewState the
                    // slot gets null and stateTopicValue stays null, so setText on captionText is
                    // called with null.
                    updateLiveDataRegistration(0, stateTopic);

                    if (stateTopic != null) {
                        // read viewState.topic.value
                        stateTopicValue = stateTopic.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewState != null) {
                        // read viewState.subjectName
                        stateSubtitle = viewState.getSubjectName();
                    }
                    updateLiveDataRegistration(1, stateSubtitle);

                    if (stateSubtitle != null) {
                        // read viewState.subjectName.value
                        stateSubtitleValue = stateSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewState != null) {
                        // read viewState.subjectIcon
                        stateValue = viewState.getSubjectIcon();
                    }
                    updateLiveDataRegistration(2, stateValue);

                    if (stateValue != null) {
                        // read viewState.subjectIcon.value
                        stateValueValue = stateValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewState != null) {
                        // read viewState.title
                        stateHint = viewState.getTitle();
                    }
                    updateLiveDataRegistration(3, stateHint);

                    if (stateHint != null) {
                        // read viewState.title.value
                        stateHintValue = stateHint.getValue();
                    }
            }
        }
        // Each view update uses the same mask as its read, so a view is written only when its
        // value was re-read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, stateTopicValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, stateHintValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            app.util2.ViewBindings.loadImage(this.leftIcon, stateValueValue, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectNameText, stateSubtitleValue);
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
            // Bit 0x20 is part of every mask, so a full pass re-reads all four values.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
	/**
	 * This is the root view at index 0, separate from the rootLayout field, which comes from
	 * R.id.rootLayout at index 10.
	 */
	private final ConstraintLayout rootLayout3;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 5 returns false and leaves viewState unchanged.
        if (5 == variableId) {
            setViewState((ui.flashcard.TakeFlashcardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
