/*
 * Binds the quiz-taking screen's 28 id-tagged views. mapBindings walks the tree once and fills a
 * 29-slot array with the root at slot 0, and the private constructor passes the views to
 * PlayerBinding in its parameter order. setViewModel stores a FormViewModel in the parent's field
 * and flags the binding dirty. executeBindings reads nothing and only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_take_quiz: the views of PlayerBinding, found by id; it binds no expressions.
 */
public class ActivityTakeQuizBinding extends PlayerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its bindings slot. Numbering starts at 1 because slot 0 holds the root,
     * which is why mapBindings asks for 29 slots. A new view needs a new unique slot here, a
     * larger count and a matching constructor argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prirevel.app.R.id.contentLayout, 1);
        sViewsWithIds.put(com.prirevel.app.R.id.iconImage, 2);
        sViewsWithIds.put(com.prirevel.app.R.id.divider, 3);
        sViewsWithIds.put(com.prirevel.app.R.id.floatingView, 4);
        sViewsWithIds.put(com.prirevel.app.R.id.frameContainer, 5);
        sViewsWithIds.put(com.prirevel.app.R.id.firstImage, 6);
        sViewsWithIds.put(com.prirevel.app.R.id.secondImage, 7);
        sViewsWithIds.put(com.prirevel.app.R.id.thirdImage, 8);
        sViewsWithIds.put(com.prirevel.app.R.id.fourthImage, 9);
        sViewsWithIds.put(com.prirevel.app.R.id.fifthImage, 10);
        sViewsWithIds.put(com.prirevel.app.R.id.linearContainer, 11);
        sViewsWithIds.put(com.prirevel.app.R.id.progressIndicator, 12);
        sViewsWithIds.put(com.prirevel.app.R.id.firstText, 13);
        sViewsWithIds.put(com.prirevel.app.R.id.secondText, 14);
        sViewsWithIds.put(com.prirevel.app.R.id.thirdText, 15);
        sViewsWithIds.put(com.prirevel.app.R.id.fourthText, 16);
        sViewsWithIds.put(com.prirevel.app.R.id.fifthText, 17);
        sViewsWithIds.put(com.prirevel.app.R.id.toolbar, 18);
        sViewsWithIds.put(com.prirevel.app.R.id.sixthText, 19);
        sViewsWithIds.put(com.prirevel.app.R.id.seventhText, 20);
        sViewsWithIds.put(com.prirevel.app.R.id.eighthText, 21);
        sViewsWithIds.put(com.prirevel.app.R.id.ninthText, 22);
        sViewsWithIds.put(com.prirevel.app.R.id.tenthText, 23);
        sViewsWithIds.put(com.prirevel.app.R.id.overlay, 24);
        sViewsWithIds.put(com.prirevel.app.R.id.viewPager, 25);
        sViewsWithIds.put(com.prirevel.app.R.id.coverImage, 26);
        sViewsWithIds.put(com.prirevel.app.R.id.scrim, 27);
        sViewsWithIds.put(com.prirevel.app.R.id.youTubePlayer, 28);
    }
    /**
     * The value -1 sets every bit, so a fresh binding reports pending work even before
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTakeQuizBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityTakeQuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match PlayerBinding's constructor, and each cast takes the slot
        // assigned to its id above; for example, bindings[18] is the toolbar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.prirevel.app.ui.widget.FloatingView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (androidx.viewpager2.widget.ViewPager2) bindings[25]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
            , (android.view.View) bindings[27]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[28]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root view, so the data-binding library can later
        // get the binding back from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setViewModel(app.form.FormViewModel viewModel) {
        // viewModel is the field inherited from PlayerBinding. Storing it is the only lasting
        // effect, since executeBindings reads nothing.
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending bits, such as the 0x2 set by invalidateAll, instead
            // of overwriting them.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single pass.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
                // This overwrites the flags instead of OR-ing, leaving exactly 0x2. Nothing reads
                // either bit, so the value only matters to hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
