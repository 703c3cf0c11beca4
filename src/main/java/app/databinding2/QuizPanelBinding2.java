/*
 * Drives a quiz screen from a QuizViewModel, filling the author's picture and name, the greeting,
 * the subscription badge and status text, and the share icon's visibility, with an included
 * loading layout. mDirtyFlags gives one bit to each of the four observed LiveData sources and the
 * include. A new model (0x20) or a full invalidation (0x40) falls inside every read mask. Each
 * executeBindings pass swaps the flags to zero under the lock, re-registers and reads the sources
 * whose group is set, writes those views, and always finishes by running the included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.model.quiz.widget.QuizWidgetModel;
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget;

import app.certificate.UserModel;
import app.quiz2.QuizViewModel;
import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.resources2.DrawableIds;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;

public class QuizPanelBinding2 extends BaseQuizFragmentBinding {

    /**
     * Fifteen slots; the loading layout is included under the root at slot 0 and its binding lands
     * in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 include, 0x2 notification flag, 0x4 greeting, 0x8 user info, 0x10 subscription, 0x20
     * model replaced, 0x40 everything invalid.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_loading_bottom"}, new int[]{7}, new int[]{LayoutIds.layout_loading_bottom});
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 14 come from this id map; slots 0 to 6 are located by binding tags.
        sViewsWithIds.put(ResourceIds.primaryIcon, 8);
        sViewsWithIds.put(ResourceIds.coordinatorLayout, 9);
        sViewsWithIds.put(ResourceIds.appBarLayout, 10);
        sViewsWithIds.put(ResourceIds.secondaryIcon, 11);
        sViewsWithIds.put(ResourceIds.quizPanel, 12);
        sViewsWithIds.put(ResourceIds.swipeRefresh, 13);
        sViewsWithIds.put(ResourceIds.recyclerView, 14);
    }

    public QuizPanelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuizPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by the superclass constructor, not by slot number, so each
        // index here must match the id map and the tags.
        super(bindingComponent, root, 5, (AppBarLayout) bindings[10], (CoordinatorLayout) bindings[9], (ShapeableImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[3], (AbstractProgressCardBinding) bindings[7], (QuizPanelWidget) bindings[12], (RecyclerView) bindings[14], (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[13], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        coverImage.setTag((Object) null);
        shareImage.setTag((Object) null);
        menuImage.setTag((Object) null);
        // Registers the included loading binding as a child of this one.
        setContainedBinding(loadingBottom);
        rootLayout.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        statusText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeLoadingBottom(AbstractProgressCardBinding model, int fieldId) {
        // Only field id 0, meaning the whole observed object changed, sets the bit; other field
        // ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onChangeVisible(RefreshableLiveData<Boolean> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeAuthor(RefreshableLiveData<UserModel> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        return true;
    }

    private boolean onChangeSubscription(RefreshableLiveData<QuizWidgetModel.SubscriptionInfo> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        return true;
    }

    /**
     * Local field 2 is the greeting LiveData, whose value ends up in the subtitle text.
     */
    private boolean onChangeTitle(RefreshableLiveData<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 1 to 4 must match the ids passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingBottom((AbstractProgressCardBinding) object, fieldId);
            case 1:
                return onChangeVisible((RefreshableLiveData) object, fieldId);
            case 2:
                return onChangeTitle((RefreshableLiveData) object, fieldId);
            case 3:
                return onChangeAuthor((RefreshableLiveData) object, fieldId);
            case 4:
                return onChangeSubscription((RefreshableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so its LiveData observation follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setQuizModel(QuizViewModel model) {
        this.quizModel = model;
        synchronized (this) {
            // Because 0x20 sits in every read mask, a replaced model makes all four sources
            // re-register and re-read.
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean notificationEnabled = false;
        String model4BgGreeting = null;
        String model3Name = null;
        String model3Image = null;
        String model4ColorHex = null;
        String model4GetValImageUrl = null;
        String model5Title = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuizViewModel model4 = this.quizModel;
        // 0x7e is all bits except 0x1, so a pass flagged only by the include performs no reads and
        // touches no views here.
        if ((dirtyFlags & 0x7eL) != 0) {
            // Example: a greeting change alone gives flags 0x4; 0x4 & 0x64 is nonzero while 0x62,
            // 0x68 and 0x70 give 0, so only the subtitle updates.
            if ((dirtyFlags & 0x62L) != 0) {
                RefreshableLiveData<Boolean> model4NotificationEnabled;
                if (model4 != null) {
                    model4NotificationEnabled = model4.getNotificationEnabled();
                } else {
                    model4NotificationEnabled = null;
                }
                // Re-registering under id 1 points the observer at the current model's LiveData,
                // or removes it when the model is null; safeUnbox maps a null Boolean to false.
                updateLiveDataRegistration(1, model4NotificationEnabled);
                notificationEnabled = safeUnbox(model4NotificationEnabled != null ? model4NotificationEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                RefreshableLiveData<String> model4Greeting;
                if (model4 != null) {
                    model4Greeting = model4.getGreeting();
                } else {
                    model4Greeting = null;
                }
                updateLiveDataRegistration(2, model4Greeting);
                model4BgGreeting = model4Greeting != null ? model4Greeting.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                RefreshableLiveData<UserModel> model4GetValUserModel;
                if (model4 != null) {
                    model4GetValUserModel = model4.getUserInfo();
                } else {
                    model4GetValUserModel = null;
                }
                updateLiveDataRegistration(3, model4GetValUserModel);
                UserModel model4CertificateGetValUserModel = model4GetValUserModel != null ? model4GetValUserModel.getValue() : null;
                // A null user value leaves the image and name null, so the cover receives a null
                // URL plus the placeholder and the title is cleared.
                if (model4CertificateGetValUserModel != null) {
                    model3Image = model4CertificateGetValUserModel.getImage();
                    model3Name = model4CertificateGetValUserModel.getName();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                RefreshableLiveData<QuizWidgetModel.SubscriptionInfo> model4GetValSubscriptionInfo;
                if (model4 != null) {
                    model4GetValSubscriptionInfo = model4.getSubscriptionInfo();
                } else {
                    model4GetValSubscriptionInfo = null;
                }
                updateLiveDataRegistration(4, model4GetValSubscriptionInfo);
                QuizWidgetModel.SubscriptionInfo model4CertificateGetValSubscriptionInfo = model4GetValSubscriptionInfo != null ? model4GetValSubscriptionInfo.getValue() : null;
                // A null subscription leaves the title, color and image URL null; they are still
                // pushed below, clearing the badge views.
                if (model4CertificateGetValSubscriptionInfo != null) {
                    model5Title = model4CertificateGetValSubscriptionInfo.getTitle();
                    model4ColorHex = model4CertificateGetValSubscriptionInfo.getColor();
                    model4GetValImageUrl = model4CertificateGetValSubscriptionInfo.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ShapeableImageView shapeableImageView = this.coverImage;
            // The placeholder drawable is fetched from the cover view's context on each pass that
            // enters this block.
            ViewBindings.loadImage(shapeableImageView, model3Image, androidx.appcompat.content.res.AppCompatResources.getDrawable(shapeableImageView.getContext(), DrawableIds.imagePlaceholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, model3Name);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setVisibleIf(this.shareImage, notificationEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindings.loadImage(this.menuImage, model4GetValImageUrl, null);
            ViewBindings.setTextColorFromString(this.statusText, model4ColorHex);
            ViewBindings.bindHtmlText(this.statusText, model5Title);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, model4BgGreeting);
        }
        // Sits outside all mask checks, so the include runs its pending bindings even when the
        // flags hold only 0x1.
        executeBindingsOn(loadingBottom);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work pending here or in the included binding both count; the lock is dropped before
            // the include is queried.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 64, which is 0x40 and present in every mask, so the next
            // pass rebuilds all views; the include is invalidated as well.
            this.mDirtyFlags = 64L;
        }
        this.loadingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5, the quiz model, is accepted; any other id returns false.
        if (5 == variableId) {
            setQuizModel((QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
