package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import quiz.widget.QuizWidgetViewModel;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

/**
 * Binds four text views on the card to four LiveData strings of a QuizWidgetViewModel:
 * todayQuizText to titleText, currentStreakText to hintText, todayScoreText to labelText and
 * thisYearScoreText to footerText. Each source owns one dirty bit and one local field id, the view
 * model owns 0x10 and a full invalidation owns 0x20. setViewModel, invalidateAll and the LiveData
 * callbacks set bits under the lock and request a rebind. executeBindings takes the bits, re-reads
 * and re-registers only the sources whose mask is hit, and writes only their views.
 */
public class PlanCardBindingImpl extends PlanCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Views found by id fill slots 5 to 14; slots 0 to 4 (the card and the four data-bound text
    // views) are not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.image_view, 5);
    sViewsWithIds.put(ResourceIds.value_text, 6);
    sViewsWithIds.put(ResourceIds.icon_view, 7);
    sViewsWithIds.put(ResourceIds.subtitle_text, 8);
    sViewsWithIds.put(ResourceIds.barrier, 9);
    sViewsWithIds.put(ResourceIds.caption_text, 10);
    sViewsWithIds.put(ResourceIds.detail_text, 11);
    sViewsWithIds.put(ResourceIds.badge_text, 12);
    sViewsWithIds.put(ResourceIds.content_layout, 13);
    sViewsWithIds.put(ResourceIds.action_button, 14);
  }

  /**
   * Starts at -1, so every bit is pending until the constructor's invalidateAll sets 0x20.
   */
  private long  dirtyFlags = -1;

  public PlanCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots, numbered 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private PlanCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    // Four local fields, ids 0 to 3, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 4
        , (Button) bindings[14]
        , (MaterialCardView) bindings[0]
        , (ImageView) bindings[5]
        , (AppCompatImageView) bindings[7]
        , (LinearLayout) bindings[13]
        , (Barrier) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        );
    // Tags are cleared only on the root card and the four text views that receive data.
    this.cardView.setTag(null);
    this.titleText.setTag(null);
    this.hintText.setTag(null);
    this.labelText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every write mask (0x31, 0x32, 0x34, 0x38), so a full invalidation refreshes
        // all four texts.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Local ids must agree with updateLiveDataRegistration: 0 is thisYearScoreText, 1
    // currentStreakText, 2 todayScoreText and 3 todayQuizText. Each handler is named after the
    // view its source feeds.
    switch (localFieldId) {
      case 0 :
        return onChangeFooterText((RefreshableLiveData<String>) variable, fieldId);
      case 1 :
        return onChangeHintText((RefreshableLiveData<String>) variable, fieldId);
      case 2 :
        return onChangeLabelText((RefreshableLiveData<String>) variable, fieldId);
      case 3 :
        return onChangeTitleText((RefreshableLiveData<String>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeFooterText(RefreshableLiveData<String> FooterText, int fieldId) {
    switch (fieldId) {
      // Only property id 0 marks the source dirty; any other id is ignored and returns false.
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHintText(RefreshableLiveData<String> HintText, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLabelText(RefreshableLiveData<String> LabelText, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTitleText(RefreshableLiveData<String> TitleText, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable QuizWidgetViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    // The 0x10 bit is set before d(5) and requestRebind() are called, so any pass they start sees the new view
    // model.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears it under the lock, so changes arriving mid-pass set fresh bits
    // for their own rebind.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    RefreshableLiveData<String> viewModelThisYearScoreTextGetValue = null;
    RefreshableLiveData<String> viewModelCurrentStreakTextGetValue = null;
    RefreshableLiveData<String> viewModelTodayScoreTextGetValue = null;
    QuizWidgetViewModel viewModel = mViewModel;
    String viewModelThisYearScoreTextGetValueF = null;
    String viewModelCurrentStreakTextGetValueF = null;
    java.lang.String viewModelTodayQuizTextGetValueF = null;
    java.lang.String viewModelTodayScoreTextGetValueF = null;
    RefreshableLiveData<String> viewModelTodayQuizTextGetValue = null;

    // 0x3f covers every bit, so this block runs on any pending change; the inner masks then decide
    // which sources are read.
    if ((dirtyFlags & 0x3fL) != 0) {



        // Example: if only todayScoreText emitted, dirtyFlags is 0x4. Then 0x4 & 0x31, 0x4 & 0x32
        // and 0x4 & 0x38 are 0, while 0x4 & 0x34 is 0x4, so only that source is re-read and only
        // labelText is set.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thisYearScoreText
                    viewModelThisYearScoreTextGetValue = viewModel.getThisYearScoreText();
                }
            // Moves local field 0 onto the current LiveData. With a null view model it is given
            // null, the observer is dropped, and footerText is set to null below.
            updateLiveDataRegistration(0, viewModelThisYearScoreTextGetValue);


                if (viewModelThisYearScoreTextGetValue != null) {
                    // read viewModel.thisYearScoreText.getValue()
                    viewModelThisYearScoreTextGetValueF = viewModelThisYearScoreTextGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentStreakText
                    viewModelCurrentStreakTextGetValue = viewModel.getCurrentStreakText();
                }
            updateLiveDataRegistration(1, viewModelCurrentStreakTextGetValue);


                if (viewModelCurrentStreakTextGetValue != null) {
                    // read viewModel.currentStreakText.getValue()
                    viewModelCurrentStreakTextGetValueF = viewModelCurrentStreakTextGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.todayScoreText
                    viewModelTodayScoreTextGetValue = viewModel.getTodayScoreText();
                }
            updateLiveDataRegistration(2, viewModelTodayScoreTextGetValue);


                if (viewModelTodayScoreTextGetValue != null) {
                    // read viewModel.todayScoreText.getValue()
                    viewModelTodayScoreTextGetValueF = viewModelTodayScoreTextGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.todayQuizText
                    viewModelTodayQuizTextGetValue = viewModel.getTodayQuizText();
                }
            // Same pattern for the title source; its emissions come back through onChangeTitleText
            // as bit 0x8.
            updateLiveDataRegistration(3, viewModelTodayQuizTextGetValue);


                if (viewModelTodayQuizTextGetValue != null) {
                    // read viewModel.todayQuizText.getValue()
                    viewModelTodayQuizTextGetValueF = viewModelTodayQuizTextGetValue.getValue();
                }
        }
    }
    // Each write uses the same mask as its read, so a view is touched only when its value was just
    // recomputed; a skipped source keeps its local at null, and that null must not reach the view.
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTodayQuizTextGetValueF);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelCurrentStreakTextGetValueF);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTodayScoreTextGetValueF);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelThisYearScoreTextGetValueF);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the view model is set only through setViewModel.
        return false;
    }
}
