/*
 * Fills a related-resource row from a RelatedResourceViewModel with two RefreshableLiveData
 * sources, videos and notes. These drive the title, subtitle, description, date, author, count and
 * thumbnail views. setItem, invalidateAll and each LiveData change set one bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the mask, rereads and re-registers only the
 * sources whose mask matches, under slots 0 and 1. It then sets each view's visibility and content
 * from the values read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quiz.related.RelatedResourceViewModel;
import app.res2.ResourceIds;

public class RelatedResourceItemBinding extends BaseResourceItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; slots 8 and 9 are filled by id and the rest by layout tag, in a 10-slot
        // array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.subtitleLayout, 8);
        sViewsWithIds.put(ResourceIds.descriptionLayout, 9);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Bits are 0x1 videos changed, 0x2 notes changed, 0x4 item set and 0x8 from invalidateAll(). It starts all
     * set, and the constructor's invalidateAll() narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public RelatedResourceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 10 is one more than the highest index the private constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RelatedResourceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches slots 0 (videos) and 1 (notes), which are passed to L in executeBindings()
        // and routed in A.
        super(bindingComponent, root, 2
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Root at slot 0, kept in a private field because the base class exposes no root layout;
        // it is used only to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the seven views that receive bindings, plus the root; the two
        // id-mapped views are not touched.
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setItem(RelatedResourceViewModel value) {
        // Stored before 0x4 is raised, so a pass that picks up the bit also reads the new item.
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 5 is the same id that setVariable routes to setItem.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under one lock keeps a change that arrives during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedResourceViewModel item = this.item;
        String itemNotesValueTitle = null;
        app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceNote> itemNotes = null;
        String itemVideosValueLanguage = null;
        String itemVideosValueThumbnail = null;
        String itemVideosValueTitle = null;
        String itemVideosValueContributor = null;
        com.prirevel.app.model.quiz.resource.RelatedResourceVideo itemVideosValue = null;
        app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceVideo> itemVideos = null;
        com.prirevel.app.model.quiz.resource.RelatedResourceNote itemNotesValue = null;

        // 0xf is every defined bit, so only a zero mask skips all reads and leaves each local
        // null.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: a videos change, a new item or invalidateAll. For example, a
            // notes change sets only 0x2, and 0x2 & 0xd is 0, so in that pass the videos are
            // neither reread nor rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                // A null item leaves itemVideos null, and registering null in slot 0 drops the
                // observer on any earlier item's videos.
                if (item != null) {
                    // read item.videos
                    itemVideos = item.getVideos();
                }
                // read item.getVideos()
                updateLiveDataRegistration(0, itemVideos);


                if (itemVideos != null) {
                    // read item.getVideos().value
                    itemVideosValue = itemVideos.getValue();
                }


                // A null value leaves all four strings null, and they are passed as null to the
                // view writes below.
                if (itemVideosValue != null) {
                    // read item.getVideos().value.thumbnail
                    itemVideosValueThumbnail = itemVideosValue.getThumbnail();
                    // read item.getVideos().value.title
                    itemVideosValueTitle = itemVideosValue.getTitle();
                    // read item.getVideos().value.language
                    itemVideosValueLanguage = itemVideosValue.getLanguage();
                    // read item.getVideos().value.contributor
                    itemVideosValueContributor = itemVideosValue.getContributor();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: a notes change, a new item or invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    // read item.notes
                    itemNotes = item.getNotes();
                }
                // read item.getNotes()
                updateLiveDataRegistration(1, itemNotes);


                if (itemNotes != null) {
                    // read item.getNotes().value
                    itemNotesValue = itemNotes.getValue();
                }


                if (itemNotesValue != null) {
                    // read item.getNotes().value.title
                    itemNotesValueTitle = itemNotesValue.getTitle();
                }
            }
        }
        // The notes value drives the visibility of both titleText and subtitleText, but only
        // titleText gets the note's title; subtitleText's text is never set here.
        if ((dirtyFlags & 0xeL) != 0) {
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.titleText, itemNotesValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemNotesValueTitle);
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.subtitleText, itemNotesValue);
        }
        // Each visibility call uses the same value as the text it guards, except descriptionText,
        // whose visibility follows the whole videos value and whose text is never written.
        if ((dirtyFlags & 0xdL) != 0) {
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.descriptionText, itemVideosValue);
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.dateText, itemVideosValueContributor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemVideosValueContributor);
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.authorText, itemVideosValueLanguage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, itemVideosValueLanguage);
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.countText, itemVideosValueTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemVideosValueTitle);
            app.util2.ViewBindings.setVisibleIfNotEmpty(this.thumbnailImage, itemVideosValueThumbnail);
            app.util2.ViewBindings.loadImage(this.thumbnailImage, itemVideosValueThumbnail, null);
        }
    }
    /**
     * The only check is this binding's own mask, since the row has no include.
     */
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
                // Assigns rather than ORs; 0x8 is in both 0xd and 0xe, so dropping pending change
                // bits loses nothing.
                this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot ids passed to L in executeBindings(). Changing one side without the other
        // routes a change to the wrong flag.
        switch (localFieldId) {
            case 0 :
                return onChangeVideos((app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceVideo>) object, fieldId);
            case 1 :
                return onChangeNotes((app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceNote>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideos(app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceVideo> Videos, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, raises 0x1, and the 0xd
        // blocks then reread the videos.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotes(app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.resource.RelatedResourceNote> Notes, int fieldId) {
        // Raises 0x2, which only the 0xe blocks test, so only the notes-driven views are
        // rewritten.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 5; any other id is ignored and leaves the item unchanged.
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((RelatedResourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
