/*
 * Binds a PreviewClassData presenter onto the views of a class-preview screen. The constructor
 * finds the views once; each later pass reads every presenter property and pushes text, images and
 * visibility onto those views. One dirty-flag word ties the methods together: invalidateAll and
 * setPresenter set bits and request a rebind, and executeBindings takes and clears those bits
 * under the same lock before it reads the presenter. No observable fields are watched, so a change
 * inside the presenter object shows on screen only after setPresenter or invalidateAll is called
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import res.PreviewBr;
import res.ViewIds;
import app.tutor.TutorItem;
import app.util2.ViewBindings;

public class PreviewClassContentBinding extends PreviewClassBinding  {

    /**
     * This layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each ID-only view to its slot in the 38-entry bindings array, covering slots 19 to 37.
     * Slots 0 to 18 are not listed because the binding library finds those views by their binding
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.live_session_panel, 19);
        sViewsWithIds.put(ViewIds.header_tutor_icon, 20);
        sViewsWithIds.put(ViewIds.header_tutor_selected, 21);
        sViewsWithIds.put(ViewIds.module_layout, 22);
        sViewsWithIds.put(ViewIds.name_layout, 23);
        sViewsWithIds.put(ViewIds.guideline_start, 24);
        sViewsWithIds.put(ViewIds.info_panel, 25);
        sViewsWithIds.put(ViewIds.lesson_layout, 26);
        sViewsWithIds.put(ViewIds.panel_info_hint, 27);
        sViewsWithIds.put(ViewIds.preview_divider_top, 28);
        sViewsWithIds.put(ViewIds.divider_bottom, 29);
        sViewsWithIds.put(ViewIds.panel_hint, 30);
        sViewsWithIds.put(ViewIds.guideline_end, 31);
        sViewsWithIds.put(ViewIds.preview_title_layout, 32);
        sViewsWithIds.put(ViewIds.action_button, 33);
        sViewsWithIds.put(ViewIds.lesson_panel, 34);
        sViewsWithIds.put(ViewIds.header_lesson_name, 35);
        sViewsWithIds.put(ViewIds.header_lesson_content, 36);
        sViewsWithIds.put(ViewIds.summary_panel, 37);
    }
    /**
     * The root ConstraintLayout from slot 0; it is held only so its tag can be cleared, and no
     * value is bound to it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x2 marks a new presenter and bit 0x4 marks a full invalidation. The starting value of
     * -1 sets every bit, and the constructor replaces it at once through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root once and returns a 38-slot array, which the private
     * constructor unpacks.
     */
    public PreviewClassContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the view slots to PreviewClassBinding in the order its constructor declares. Each
     * index must agree with sViewsWithIds or with the layout's binding tags, or a cast fails or a
     * field gets the wrong view. The 0 tells the base class there are no observable local fields.
     */
    private PreviewClassContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.prirevel.app.core.ui.widget.text.TextViewExpandable) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[10]
            );
        // Each view that executeBindings writes was found through a binding tag; that tag is
        // cleared once the view is held in a field.
        this.headerLayout.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerContent.setTag(null);
        this.headerIcon.setTag(null);
        this.headerTutorImage.setTag(null);
        // mboundView0 is assigned only here because it belongs to this class, and Java requires
        // the super call to finish first.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moduleList.setTag(null);
        this.lessonList.setTag(null);
        this.headerTutorDiscount.setTag(null);
        this.panelInfoTitle.setTag(null);
        this.headerTutorName.setTag(null);
        this.panelInfoPrice.setTag(null);
        this.panelInfoRating.setTag(null);
        this.summaryTitle.setTag(null);
        this.summaryContent.setTag(null);
        this.panelInfoSubject.setTag(null);
        this.panelInfoType.setTag(null);
        this.moduleTitle.setTag(null);
        this.videoPlayer.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; hasPendingBindings reports true
        // until that pass has run.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it, so a pending 0x2 bit is dropped. Nothing is lost, because
     * executeBindings handles either bit with the same full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit remains set, such as right after construction or after setPresenter;
     * false once executeBindings has cleared the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter in the base-class field before raising bit 0x2, so the next pass reads
     * the new object; null is accepted and blanks the bound values. notifyPropertyChanged then
     * tells listeners registered for the presenter id, and requestRebind schedules the pass.
     */
    @Override
    public void setPresenter(@Nullable com.prirevel.app.online_class.preview_class.PreviewClassData Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PreviewBr.presenter);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0, no observable is registered, so no field change
     * can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one bind pass in four steps: snapshot and clear the dirty bits, read every presenter
     * property into locals, derive four flags, then write all views. Both blocks test the mask
     * 0x6, so a new presenter and a full invalidation give the same complete refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is read and cleared under the lock. A setPresenter call made while this pass
        // runs therefore sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> presenterIncludedList = null;
        java.lang.String presenterTypeLabel = null;
        java.lang.String presenterContent = null;
        // Local snapshot of the field, so every read in this pass comes from the same object even
        // if setPresenter swaps it midway.
        com.prirevel.app.online_class.preview_class.PreviewClassData presenter = this.presenter;
        java.lang.String presenterExpert = null;
        java.lang.String presenterImageUrl = null;
        java.lang.String presenterIconUrl = null;
        java.lang.String presenterPrice = null;
        java.lang.String presenterTitle = null;
        java.lang.String presenterVideoUrl = null;
        java.util.List<TutorItem> presenterClassTutors = null;
        java.lang.String presenterDiscount = null;
        boolean presenterIncludedListIsEmpty = false;
        com.prirevel.app.online_class.preview_class.PreviewClassData.ClassType presenterType = null;
        boolean presenterClassTutorsIsEmpty = false;
        java.lang.String presenterSubject = null;
        boolean presenterIsConferencePresentSelect = false;
        boolean presenterIsDiscounted = false;
        boolean presenterTypeGetPaid = false;

        // Example: after setPresenter the word is 0x2, and 0x2 & 0x6 = 0x2, so the block runs;
        // after invalidateAll the word is 0x4, and it runs too.
        if ((dirtyFlags & 0x6L) != 0) {

            // If the presenter is null, every string stays null and every boolean stays false, so
            // the text views are cleared and the flags below take their defaults.
            if (presenter != null) {
                // read presenter.subject
                presenterSubject = presenter.getSubject();
                // read presenter.included
                presenterIncludedList = presenter.getIncluded();
                // read presenter.type
                presenterType = presenter.getType();
                // read presenter.imageUrl
                presenterImageUrl = presenter.getImageUrl();
                // read presenter.iconUrl
                presenterIconUrl = presenter.getIconUrl();
                // read presenter.classTutors
                presenterClassTutors = presenter.getClassTutors();
                // read presenter.expert
                presenterExpert = presenter.getExpert();
                // read presenter.discount
                presenterDiscount = presenter.getDiscount();
                // read presenter.videoUrl
                presenterVideoUrl = presenter.getVideoUrl();
                // read presenter.title
                presenterTitle = presenter.getTitle();
                // read presenter.isConferencePresentSelect
                presenterIsConferencePresentSelect = presenter.isConferencePresentSelect();
                // read presenter.isDiscounted
                presenterIsDiscounted = presenter.isDiscounted();
                // read presenter.content
                presenterContent = presenter.getContent();
                // read presenter.price
                presenterPrice = presenter.getPrice();
            }


            // read presenter.included.isEmpty()
            presenterIncludedListIsEmpty = false;
            // A null included list counts as not empty, so lessonList and panelInfoType are hidden
            // only when the list exists and has no items.
            if(presenterIncludedList != null) {
                presenterIncludedListIsEmpty = presenterIncludedList.isEmpty();
            }
            // read presenter.type.label
            if(presenterType != null) {
                // A null type leaves the label null, and that null becomes the panelInfoRating
                // text.
                presenterTypeLabel = presenterType.getLabel();
            }
            // read presenter.classTutors.isEmpty()
            presenterClassTutorsIsEmpty = false;
            // The tutors list follows the same null rule for moduleList and moduleTitle. After
            // this, the type is compared with PAID by reference: a PAID type gives true, and any
            // other value or null gives false.
            if(presenterClassTutors != null) {
                presenterClassTutorsIsEmpty = presenterClassTutors.isEmpty();
            }
            // read presenter.type == PAID
            presenterTypeGetPaid = (presenterType) == (com.prirevel.app.online_class.preview_class.PreviewClassData.ClassType.PAID);
        }
        // Writes run in a second block on the same mask, so every view below is written on each
        // pass, whichever bit was set.
        if ((dirtyFlags & 0x6L) != 0) {

            // One image URL feeds two views: headerLayout through the gone-if-text helper and
            // headerTutorImage through the visible-if-text helper.
            ViewBindings.setGoneIfTextNotEmpty(this.headerLayout, presenterImageUrl);
            // The conference-select flag is read only for this divider.
            ViewBindings.setVisibleIf(this.dividerTop, presenterIsConferencePresentSelect);
            ViewBindings.setVisibleIfTextNotEmpty(this.dividerContent, presenterContent);
            // The icon and the tutor image are both loaded with null as the third argument to
            // loadImage.
            ViewBindings.loadImage(this.headerIcon, presenterIconUrl, null);
            ViewBindings.setVisibleIfTextNotEmpty(this.headerTutorImage, presenterImageUrl);
            ViewBindings.loadImage(this.headerTutorImage, presenterImageUrl, null);
            // moduleList and moduleTitle share the tutors-empty flag, and lessonList and
            // panelInfoType share the included-empty flag. Changing a rule for one view without
            // its partner leaves a title beside a hidden list.
            ViewBindings.setGoneIf(this.moduleList, presenterClassTutorsIsEmpty);
            ViewBindings.setGoneIf(this.lessonList, presenterIncludedListIsEmpty);
            // Badge visibility follows isDiscounted, while its text comes from discount; these are
            // two separate presenter values.
            ViewBindings.setVisibleIf(this.headerTutorDiscount, presenterIsDiscounted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTutorDiscount, presenterDiscount);
            ViewBindings.setVisibleIfTextNotEmpty(this.panelInfoTitle, presenterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panelInfoTitle, presenterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTutorName, presenterExpert);
            // Price and rating share the PAID flag but use opposite helpers: for a PAID class the
            // price view is asked to show and the rating view to go. The rating view's text is the
            // type label.
            ViewBindings.setVisibleIf(this.panelInfoPrice, presenterTypeGetPaid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panelInfoPrice, presenterPrice);
            ViewBindings.setGoneIf(this.panelInfoRating, presenterTypeGetPaid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panelInfoRating, presenterTypeLabel);
            // summaryTitle, summaryContent and dividerContent all key their visibility on the
            // content string.
            ViewBindings.setVisibleIfTextNotEmpty(this.summaryTitle, presenterContent);
            ViewBindings.setVisibleIfTextNotEmpty(this.summaryContent, presenterContent);
            // summaryContent receives the content through setHtmlContent rather than setText.
            ViewBindings.setHtmlContent(this.summaryContent, presenterContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panelInfoSubject, presenterSubject);
            ViewBindings.setGoneIf(this.panelInfoType, presenterIncludedListIsEmpty);
            ViewBindings.setGoneIf(this.moduleTitle, presenterClassTutorsIsEmpty);
            // The video player's visibility depends only on whether the URL is empty; this pass
            // never gives the player the URL itself.
            ViewBindings.setVisibleIfTextNotEmpty(this.videoPlayer, presenterVideoUrl);
        }
    }

    /**
     * Returns false for every id, so no variable can be set through this generic setter; the
     * presenter arrives only through setPresenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
