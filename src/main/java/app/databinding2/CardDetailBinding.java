/*
 * Binds a plan card layout to two variables: a UserProfileItem that supplies names, scores, avatar
 * and live-tutor status, and a ChildrenListAdapter that supplies the click action for the
 * subscribe button. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and refreshes
 * only the views the set bits cover. Bit 0x1 marks the adapter, 0x2 the plan and 0x4 a full
 * invalidation, and only the full invalidation attaches the click listener. A click reads both
 * variables at that moment and passes the plan id to the adapter's switch callback.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.callback.ClickCallback;
import app.children.ChildrenListAdapter;
import app.model.plan.UserProfileItem;
import app.res2.ResourceIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import children.LiveChildrenItem;
import app.util2.ViewBindings;

import kotlin.jvm.functions.Function1;

public class CardDetailBinding extends PlanPriceBinding implements ClickCallback.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout view ids to the fixed slots 17 to 28 of the bindings array, so views without
    // binding tags are still found by mapBindings; slots 0 to 16 are filled from the views'
    // binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.planContentLayout, 17);
    sViewsWithIds.put(ResourceIds.planIconFirst, 18);
    sViewsWithIds.put(ResourceIds.planIconSecond, 19);
    sViewsWithIds.put(ResourceIds.planLabelFirst, 20);
    sViewsWithIds.put(ResourceIds.planGuideline, 21);
    sViewsWithIds.put(ResourceIds.planIconThird, 22);
    sViewsWithIds.put(ResourceIds.planLabelSecond, 23);
    sViewsWithIds.put(ResourceIds.planIconFourth, 24);
    sViewsWithIds.put(ResourceIds.planLabelThird, 25);
    sViewsWithIds.put(ResourceIds.planIconFifth, 26);
    sViewsWithIds.put(ResourceIds.planLabelFourth, 27);
    sViewsWithIds.put(ResourceIds.planBottomLayout, 28);
  }
  // listeners
  @NonNull
  private final View.OnClickListener mCallback;

  /**
   * Pending-change bits: 0x1 adapter, 0x2 plan, 0x4 full rebind. 0x8 and 0x10 appear only in the
   * local copy inside executeBindings. Every read and write of this field happens inside
   * synchronized(this).
   */
  private long mDirtyFlags;

  public CardDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Collects 29 view references, one per slot 0 to 28, and hands the array to the private
    // constructor, which casts each slot to the view type the superclass declares.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private CardDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not in slot order, and each is cast to
    // the type declared there; a slot holding a different view type would fail here with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.ImageView) bindings[11]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[24]
        , (androidx.compose.ui.platform.ComposeView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    // All bits are set while the object is being built; invalidateAll at the end replaces them
    // with the single full-rebind bit 0x4.
    mDirtyFlags = -1L;
    // Removes the binding tags that inflation left on the tagged views; setRootTag then marks the
    // root so the binding can later be looked up from it.
    this.buttonSubscribe.setTag(null);
    this.cardMonthly.setTag(null);
    this.cardYearly.setTag(null);
    this.cardLifetime.setTag(null);
    this.imageCheckMonthly.setTag(null);
    this.imageIcon1.setTag(null);
    this.imageIcon2.setTag(null);
    this.composeFeatures.setTag(null);
    this.textTitle.setTag(null);
    this.textPrice.setTag(null);
    this.textPeriod.setTag(null);
    this.textSavings.setTag(null);
    this.textBadge.setTag(null);
    this.textFooter.setTag(null);
    this.textNote.setTag(null);
    this.textLabel.setTag(null);
    this.textHint.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickCallback(this, 1);
    // Runs after mCallback is assigned, so the pending full rebind, which attaches mCallback to
    // the button, finds it set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including 0x1 from setPrice, even though no block in
      // executeBindings tests that bit on its own.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Overwrites rather than ORs, because bit 0x4 alone makes executeBindings run both the
        // plan block and the listener block.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there are no
    // field changes to react to.
    return false;
  }

  @Override
  public void setPrice(@Nullable ChildrenListAdapter Price) {
    // The field is written outside the lock; only the dirty bit is set under it.
    this.mPrice = Price;
    synchronized (this) {
      // No block in executeBindings tests 0x1 on its own, so a new adapter changes no view;
      // onClick reads mPrice directly when a click happens.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers with field id 1; setPlan uses 5.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setPlan(@Nullable UserProfileItem Plan) {
    this.mPlan = Plan;
    synchronized (this) {
      // Example: after the first bind, setPlan leaves mDirtyFlags at 0x2. executeBindings then
      // finds 0x2 & 0x6 = 0x2 and refreshes the plan views, while 0x2 & 0x4 = 0 skips reattaching
      // the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
        // Both variables are read at click time, so the latest setPrice and setPlan values apply
        // even if no rebind has run since they were set.
        final ChildrenListAdapter price = mPrice;
        final UserProfileItem plan = mPlan;
        if (price != null) {
            Function1<Integer, ?> priceOnSwitchClick = price.getOnSwitchClick();
            if (priceOnSwitchClick != null && plan != null) {
                // Nothing happens if the adapter, its switch callback or the plan is null;
                // otherwise the callback receives the plan's id.
                priceOnSwitchClick.invoke(plan.getId());
            }
        }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes the pending bits and zeroes them under the lock, so a setter that runs during this
      // pass sets bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        int tutorStatusIsLiveNowViewVisibility = 0;
        UserProfileItem plan = mPlan;
        // Nonzero when the plan changed (0x2) or everything was invalidated (0x4).
        long planDirtyFlags = dirtyFlags & 0x6L;
        boolean planIsSubscriptionEnable;
        LiveChildrenItem tutorStatus;
        String buttonText;
        String planYearName;
        String tutorStatusTutorImage;
        String planUserName;
        String tutorStatusDateString;
        String tutorStatusLabelTitle;
        String tutorStatusCaption;
        String todayQuizText;
        String todayScoreText;
        String planLabel;
        String thisYearScoreText;
        String planAvatar;

        if (planDirtyFlags != 0) {
            int planTodayQuiz;
            int planThisYearScore;
            String planUserNickname;
            int planTodayScore;
            // A null plan yields null strings, zeros and false, so the views are cleared instead
            // of keeping the previous plan's values.
            if (plan != null) {
                planIsSubscriptionEnable = plan.isSubscriptionEnable();
                planTodayQuiz = plan.getTodayQuiz();
                planUserName = plan.getUserName();
                planThisYearScore = plan.getThisYearScore();
                tutorStatus = plan.getLive();
                planUserNickname = plan.getUserNickname();
                planTodayScore = plan.getTodayScore();
                planYearName = plan.getYearName();
                planAvatar = plan.getAvatar();
                planLabel = plan.getSubscriptionLabel();
            }
            else {
                planLabel = null;
                planIsSubscriptionEnable = false;
                planTodayQuiz = 0;
                planUserName = null;
                planThisYearScore = 0;
                tutorStatus = null;
                planUserNickname = null;
                planTodayScore = 0;
                planYearName = null;
                planAvatar = null;
            }
            // Counts and scores are shown as plain decimal text; for example a today quiz count of
            // 7 becomes "7".
            todayQuizText = String.valueOf(planTodayQuiz);
            thisYearScoreText = String.valueOf(planThisYearScore);
            // Builds the button label from a string resource, with the nickname as its format
            // argument, resolved through the button's own resources.
            buttonText = this.buttonSubscribe.getResources().getString(StringIds.planButtonText, planUserNickname);
            todayScoreText = String.valueOf(planTodayScore);

            boolean tutorStatusIsLiveNow;
            LiveChildrenItem.Label tutorStatusLabel;
            // A null plan or a plan with no live status gives null texts and a not-live state.
            if (tutorStatus != null) {
                tutorStatusCaption = tutorStatus.getCaption();
                tutorStatusIsLiveNow = tutorStatus.isLiveNow();
                tutorStatusLabel = tutorStatus.getLabel();
                tutorStatusTutorImage = tutorStatus.getTutorImage();
                tutorStatusDateString = tutorStatus.getDateString();
            }
            else {
                tutorStatusCaption = null;
                tutorStatusIsLiveNow = false;
                tutorStatusLabel = null;
                tutorStatusTutorImage = null;
                tutorStatusDateString = null;
            }
            if (planDirtyFlags != 0) {
                // Records in the local copy which visibility branch was taken, 0x10 for live and
                // 0x8 for not live; this value is not written back to mDirtyFlags.
                dirtyFlags |= tutorStatusIsLiveNow ? 0x10L : 0x8L;
            }
            // the live marker is gone unless the tutor is live now
            if (!tutorStatusIsLiveNow) {
                tutorStatusIsLiveNowViewVisibility = 8;
            }
            // The label title is read only when a label exists; otherwise its text view is set to
            // null.
            if (tutorStatusLabel != null) {
                tutorStatusLabelTitle = tutorStatusLabel.getTitle();
            }
            else {
                tutorStatusLabelTitle = null;
            }
        }
        else {
            // These defaults only make every local definitely assigned. The view block below tests
            // the same 0x6 bits, so it never reads them.
            buttonText = null;
            planAvatar = null;
            tutorStatusTutorImage = null;
            planIsSubscriptionEnable = false;
            planYearName = null;
            planUserName = null;
            tutorStatusDateString = null;
            tutorStatusLabelTitle = null;
            tutorStatusCaption = null;
            tutorStatus = null;
            todayQuizText = null;
            todayScoreText = null;
            planLabel = null;
            thisYearScoreText = null;
        }
        // All plan-derived views are rewritten together whenever the plan or a full rebind is
        // pending. tutorStatus itself is passed for both cards' visibility, and the check image
        // uses the visibility worked out above.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setContentDescription(this.buttonSubscribe, planUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSubscribe, buttonText);
            ViewBindings.setVisibleIfNotEmpty(this.cardMonthly, tutorStatus);
            ViewBindings.setVisibleIfNotEmpty(this.cardYearly, tutorStatus);
            this.imageCheckMonthly.setVisibility(tutorStatusIsLiveNowViewVisibility);
            // Both images load a URL with the same placeholder drawable, resolved through
            // AppCompatResources against each view's own context.
            ViewBindings.loadImage(this.imageIcon1, planAvatar,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageIcon1.getContext(), DrawableIds.imagePlaceholder));
            ViewBindings.loadImage(this.imageIcon2, tutorStatusTutorImage,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageIcon2.getContext(), DrawableIds.imagePlaceholder));
            ViewBindings.setVisibleIf(this.composeFeatures, planIsSubscriptionEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, planUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, planYearName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPeriod, tutorStatusDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSavings, tutorStatusLabelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBadge, tutorStatusCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFooter, todayQuizText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNote, todayScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, planLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, thisYearScoreText);
        }
    // Only a full rebind attaches the listener; it reads its variables on each click, so it does
    // not need reattaching when they change.
    if ((dirtyFlags & 0x4L) != 0) {
            this.buttonSubscribe.setOnClickListener(mCallback);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown; variables are set only through setPrice and
        // setPlan.
        return false;
    }
}
