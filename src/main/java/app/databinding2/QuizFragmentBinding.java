/*
 * Fills the quiz screen from a QuizViewModel with four RefreshableLiveData sources: the
 * notification flag, greeting, user info and subscription info. These feed the cover image, title,
 * share icon, menu image, status text and subtitle. Each setter call or LiveData change sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the mask under
 * the lock, rereads and re-registers only the sources whose section mask matches, and writes the
 * affected views. The loading-bottom include is kept in step by forwarding the lifecycle owner,
 * invalidateAll, hasPendingBindings and executeBindings to it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget;

import app.quiz2.QuizViewModel;
import app.res2.LayoutIds;
import app.resources2.DrawableIds;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuizFragmentBinding extends BaseQuizFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 15 matches the 15 passed to mapBindings. The include sits at index 7 and is cast to
        // AbstractProgressCardBinding in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_loading_bottom"},
            new int[] {7},
            new int[] {LayoutIds.layout_loading_bottom});
        // Indices 8 to 14 are placed by id, index 7 is the include, and 0 to 6 are tagged views.
        // The constructor's casts rely on this numbering, for example slot 10 as the AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_logo_image, 8);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_coordinator, 9);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_app_bar, 10);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_back_image, 11);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_swipe_refresh, 12);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_recycler_view, 13);
        sViewsWithIds.put(com.prirevel.app.R.id.quiz_panel, 14);
    }
    /**
     * Bits are 0x1 loading include, 0x2 notificationEnabled, 0x4 greeting, 0x8 userInfo, 0x10
     * subscriptionInfo, 0x20 quizModel set and 0x40 from invalidateAll(). It starts all set, and the
     * constructor's invalidateAll() narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 15-slot array from the include and id tables; the private
     * constructor unpacks that array by index.
     */
    public QuizFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private QuizFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 gives slots 0 to 4, the numbers onFieldChange switches on;
        // executeBindings registers LiveData in slots 1 to 4.
        super(bindingComponent, root, 5
            , (AppBarLayout) bindings[10]
            , (CoordinatorLayout) bindings[9]
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (AbstractProgressCardBinding) bindings[7]
            , (QuizPanelWidget) bindings[14]
            , (RecyclerView) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Views at slots 0 to 6 carried layout tags that mapBindings read, and these are cleared
        // once the views are placed. The id-mapped views at slots 8 to 14 are left untouched here.
        this.coverImage.setTag(null);
        this.menuImage.setTag(null);
        this.shareImage.setTag(null);
        // Links the include to this binding, so a rebind the include requests is passed up to this
        // one.
        setContainedBinding(this.loadingBottom);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll() calls loadingBottom.invalidateAll(), which needs
        // loadingBottom already assigned by super.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the quizModel variable id, the same id setQuizModel notifies.
        if (5 == variableId) {
            // The cast throws ClassCastException for a value of another type; null is accepted and
            // leads to every view getting its default.
            setQuizModel((QuizViewModel) variable);
            return true;
        }
        return false;
    }
    @Override
    public void setQuizModel(QuizViewModel value) {
        // Stored before the flag is raised, so any pass that snapshots the mask after this point
        // also sees the new model.
        this.quizModel = value;
        synchronized(this) {
            // 0x20 is in all four section masks, so a new model rereads every LiveData and passes
            // each one to updateLiveDataRegistration again.
            mDirtyFlags |= 0x20L;
        }
        // requestRebind schedules a pass instead of running one, so several setter calls in a row
        // are handled by a single executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step; a bit set by a change that arrives
        // during the pass stays for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section of this pass works from the same model even if
        // setQuizModel runs meanwhile.
        QuizViewModel quizModel = this.quizModel;
        String quizModelUserInfoValueImage = null;
        String quizModelGreetingValue = null;
        String quizModelSubscriptionInfoValueTitle = null;
        boolean quizModelNotificationEnabledValue = false;
        app.certificate.UserModel quizModelUserInfoValue = null;
        String quizModelUserInfoValueName = null;
        String quizModelSubscriptionInfoValueImageUrl = null;
        String quizModelSubscriptionInfoValueColor = null;
        com.prirevel.app.model.quiz.widget.QuizWidgetModel.SubscriptionInfo quizModelSubscriptionInfoValue = null;
        app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.widget.QuizWidgetModel.SubscriptionInfo> quizModelSubscriptionInfo = null;
        app.util2.RefreshableLiveData<java.lang.Boolean> quizModelNotificationEnabled = null;
        app.util2.RefreshableLiveData<app.certificate.UserModel> quizModelUserInfo = null;
        app.util2.RefreshableLiveData<java.lang.String> quizModelGreeting = null;

        // 0x7e is every bit except the include's 0x1. When only 0x1 is set, all reads are skipped,
        // and so are the view writes below, so no view is cleared.
        if ((dirtyFlags & 0x7eL) != 0) {
            // Each section combines its source's own bit with 0x20 and 0x40. For example, a
            // greeting change sets 0x4: 0x4 & 0x62 is 0, so this block is skipped, while 0x4 &
            // 0x64 is nonzero, so only the greeting is reread and only subtitleText is rewritten.
            if ((dirtyFlags & 0x62L) != 0) {
                // With no model the LiveData stays null, and registering null in slot 1 drops any
                // observer left from a previous model.
                if (quizModel != null) {
                    // read quizModel.notificationEnabled
                    quizModelNotificationEnabled = quizModel.getNotificationEnabled();
                }
                // read quizModel.getNotificationEnabled()
                updateLiveDataRegistration(1, quizModelNotificationEnabled);


                // read quizModel.getNotificationEnabled().value, unboxed with null as false
                quizModelNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(quizModelNotificationEnabled != null ? quizModelNotificationEnabled.getValue() : null);
            }
            // Slot 2 holds the greeting; a null model or a null LiveData value leaves subtitleText
            // set to null.
            if ((dirtyFlags & 0x64L) != 0) {
                if (quizModel != null) {
                    // read quizModel.greeting
                    quizModelGreeting = quizModel.getGreeting();
                }
                // read quizModel.getGreeting()
                updateLiveDataRegistration(2, quizModelGreeting);


                if (quizModelGreeting != null) {
                    // read quizModel.getGreeting().value
                    quizModelGreetingValue = quizModelGreeting.getValue();
                }
            }
            // Slot 3 holds user info; one value supplies both the avatar URL and the name, so the
            // two are always reread together.
            if ((dirtyFlags & 0x68L) != 0) {
                if (quizModel != null) {
                    // read quizModel.userInfo
                    quizModelUserInfo = quizModel.getUserInfo();
                }
                // read quizModel.getUserInfo()
                updateLiveDataRegistration(3, quizModelUserInfo);


                if (quizModelUserInfo != null) {
                    // read quizModel.getUserInfo().value
                    quizModelUserInfoValue = quizModelUserInfo.getValue();
                }


                // A null user leaves image and name null, so the image load receives a null URL
                // together with the placeholder drawable.
                if (quizModelUserInfoValue != null) {
                    // read quizModel.getUserInfo().value.image
                    quizModelUserInfoValueImage = quizModelUserInfoValue.getImage();
                    // read quizModel.getUserInfo().value.name
                    quizModelUserInfoValueName = quizModelUserInfoValue.getName();
                }
            }
            // Slot 4 holds subscription info; its title, color and image URL come from one value
            // and are written together by the 0x70 block below.
            if ((dirtyFlags & 0x70L) != 0) {
                if (quizModel != null) {
                    // read quizModel.subscriptionInfo
                    quizModelSubscriptionInfo = quizModel.getSubscriptionInfo();
                }
                // read quizModel.getSubscriptionInfo()
                updateLiveDataRegistration(4, quizModelSubscriptionInfo);


                if (quizModelSubscriptionInfo != null) {
                    // read quizModel.getSubscriptionInfo().value
                    quizModelSubscriptionInfoValue = quizModelSubscriptionInfo.getValue();
                }


                if (quizModelSubscriptionInfoValue != null) {
                    // read quizModel.getSubscriptionInfo().value.title
                    quizModelSubscriptionInfoValueTitle = quizModelSubscriptionInfoValue.getTitle();
                    // read quizModel.getSubscriptionInfo().value.color
                    quizModelSubscriptionInfoValueColor = quizModelSubscriptionInfoValue.getColor();
                    // read quizModel.getSubscriptionInfo().value.imageUrl
                    quizModelSubscriptionInfoValueImageUrl = quizModelSubscriptionInfoValue.getImageUrl();
                }
            }
        }
        // View writes reuse the section masks of the reads, so a view is written only in a pass
        // that reread its values; otherwise the locals would still hold their defaults.
        if ((dirtyFlags & 0x68L) != 0) {
            ShapeableImageView coverImageView = this.coverImage;
            app.util2.ViewBindings.loadImage(coverImageView, quizModelUserInfoValueImage, AppCompatResources.getDrawable(coverImageView.getContext(), DrawableIds.avatar_placeholder));
            TextViewBindingAdapter.setText(this.titleText, quizModelUserInfoValueName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Share icon visibility is tied to the notification flag, not to any subscription
            // field.
            app.util2.ViewBindings.setVisibleIf(this.shareImage, quizModelNotificationEnabledValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            app.util2.ViewBindings.loadImage(this.menuImage, quizModelSubscriptionInfoValueImageUrl, null);
            // Color is applied before the text; both come from the same subscription value and are
            // null together when that value is absent.
            app.util2.ViewBindings.setTextColorFromString(this.statusText, quizModelSubscriptionInfoValueColor);
            TextViewBindingAdapter.setText(this.statusText, quizModelSubscriptionInfoValueTitle);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, quizModelGreetingValue);
        }
        // Runs on every pass, whatever bits were set, so the include's own pending bindings are
        // flushed along with this one.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.loadingBottom);
    }
    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the include is asked, so this binding's monitor is never
        // held while calling into it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered by the include needs the same owner to deliver updates, so the owner
        // is forwarded after the base class stores it.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBottom.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops pending change bits; nothing is lost,
                // because 0x40 is in all four section masks and reruns every section.
                this.mDirtyFlags = 0x40L;
        }
        loadingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot ids given to updateLiveDataRegistration in executeBindings(): 1 notificationEnabled, 2 greeting, 3
        // userInfo, 4 subscriptionInfo. Each handler sets that source's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingBottom((AbstractProgressCardBinding) object, fieldId);
            case 1 :
                return onChangeNotificationEnabled((app.util2.RefreshableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((app.util2.RefreshableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCategory((app.util2.RefreshableLiveData<app.certificate.UserModel>) object, fieldId);
            case 4 :
                return onChangeSubscription((app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.widget.QuizWidgetModel.SubscriptionInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingBottom(AbstractProgressCardBinding LoadingBottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is in none of the section masks, so it only makes hasPendingBindings() report true.
                        // executeBindings() passes the include to executeBindingsOn regardless of bits.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change the library reports for LiveData, marks the source
     * dirty; any other id returns false and leaves the mask alone.
     */
    private boolean onChangeNotificationEnabled(app.util2.RefreshableLiveData<java.lang.Boolean> NotificationEnabled, int fieldId) {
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
    /**
     * Handles slot 3, the user info source, raising 0x8 so the 0x68 blocks reread it and rewrite
     * the cover image and title.
     */
    private boolean onChangeCategory(app.util2.RefreshableLiveData<app.certificate.UserModel> Category, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4; 0x10 selects the 0x70 blocks for the menu image and status text.
     */
    private boolean onChangeSubscription(app.util2.RefreshableLiveData<com.prirevel.app.model.quiz.widget.QuizWidgetModel.SubscriptionInfo> Subscription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2, the greeting source; 0x4 selects the 0x64 blocks, which rewrite only
     * subtitleText.
     */
    private boolean onChangeTitle(app.util2.RefreshableLiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
}
