/*
 * Binds a collapsing detail screen to an ExamSubjectViewModel through five LiveData values. These
 * drive the circular indicator's visibility and progress, the image's resource and visibility, and
 * whether a spacer or a second list is shown. Each LiveData has a local slot 0–4 and a dirty bit
 * 0x1–0x10: when one emits, onFieldChange sets its bit and the base class schedules
 * executeBindings. setViewModel sets 0x20 and invalidateAll sets 0x40, and both bits are in every
 * block's mask, so a new model or a full invalidation re-reads and re-registers all five.
 * executeBindings takes and clears the bits under the lock, then touches only the views whose
 * values changed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.exam.ExamSubjectViewModel;
import app.res2.ResourceIds;
import app.util2.DerivedLiveData;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;

public class CollapsingDetailBinding extends CollapsingHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 5–16 of the bindings array. Slots 0–4 hold the views that expressions
   * write to, found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.coordinatorLayout, 5);
    sViewsWithIds.put(ResourceIds.appBarLayout, 6);
    sViewsWithIds.put(ResourceIds.collapsingToolbar, 7);
    sViewsWithIds.put(ResourceIds.headerImage, 8);
    sViewsWithIds.put(ResourceIds.headerContainer, 9);
    sViewsWithIds.put(ResourceIds.headerIcon, 10);
    sViewsWithIds.put(ResourceIds.titleText, 11);
    sViewsWithIds.put(ResourceIds.subtitleText, 12);
    sViewsWithIds.put(ResourceIds.captionText, 13);
    sViewsWithIds.put(ResourceIds.itemsList, 14);
    sViewsWithIds.put(ResourceIds.infoCard, 15);
    sViewsWithIds.put(ResourceIds.loadingProgress, 16);
  }

  /**
   * Kept here because it is not among the views handed to the superclass constructor.
   */
  private final ConstraintLayout root;

  /**
   * Its visibility is bound to the getHasItems value, opposite to the second list.
   */
  private final Space space;

  // bits 0x1-0x10: observed LiveData fields, 0x20: view model, 0x40: invalidate all
  private long dirtyFlags = -1L;

  public CollapsingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the size of the bindings array, slots 0 through 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CollapsingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The local field count 5 matches the five LiveData slots routed in onFieldChange. Each
    // bindings index must agree with sViewsWithIds or with the layout's tag order.
    super(bindingComponent, root, 5
        , (AppBarLayout) bindings[6], (CardView) bindings[15], (FrameLayout) bindings[9], (ShapeableImageView) bindings[8]
        , (ImageView) bindings[10], (CoordinatorLayout) bindings[5], (ContentLoadingProgressBar) bindings[16], (CircularProgressIndicator) bindings[1]
        , (ImageView) bindings[2], (RecyclerView) bindings[14], (RecyclerView) bindings[3], (TextView) bindings[12]
        , (TextView) bindings[11], (TextView) bindings[13], (CollapsingToolbarLayout) bindings[7]);
    this.root = (ConstraintLayout) bindings[0] ;
    // Lookup tags are cleared once the expression-bound views are captured.
    this.root.setTag(null);
    this.space = (Space) bindings[4] ;
    this.space.setTag(null);
    this.circularProgress.setTag(null);
    this.image.setTag(null);
    this.secondRecyclerView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x40 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the ids passed to updateLiveDataRegistration in executeBindings. An
    // unknown slot returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeVisible((DerivedLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoading((RefreshableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeProgress((androidx.lifecycle.LiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeProgressValue((RefreshableLiveData<Integer>) object, fieldId);
      case 4 :
        return onChangeExpanded((DerivedLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVisible(DerivedLiveData<Boolean> ViewModelvisible, int fieldId) {
    // Only fieldId 0 marks the bit. Any other id returns false and requests nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(RefreshableLiveData<Boolean> ViewModelloading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgress(androidx.lifecycle.LiveData<Integer> ViewModelprogress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgressValue(RefreshableLiveData<Integer> ViewModelprogressValue,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeExpanded(DerivedLiveData<Boolean> ViewModelexpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ExamSubjectViewModel ViewModel) {
    // Bit 0x20 is in every mask, so the next pass reads all five LiveData from the new model and
    // moves the observers. With null, every registration is dropped and the views get defaults:
    // setVisibleIf receives false, progress is 0 and the image resource is null.
    this.state = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving mid-pass sets a fresh bit and
      // triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DerivedLiveData<Boolean> viewmodelProgressVisibleLiveData = null;
    boolean viewmodelProgressVisible = false;
    RefreshableLiveData<Boolean> viewmodelLoading = null;
    boolean viewmodelLoadingVisible = false;
    LiveData<Integer> viewmodelMessageType = null;
    Integer viewmodelImageResource = null;
    RefreshableLiveData<Integer> viewmodelProgressLiveData = null;
    int viewmodelProgressValue = 0;
    DerivedLiveData<Boolean> viewmodelExpandedLiveData = null;
    boolean viewmodelExpanded = false;
    // A local copy keeps one model for the whole pass even if setViewModel runs meanwhile.
    ExamSubjectViewModel viewModel = this.state;

    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is this value's own bit 0x1 plus 0x20 (new model) and 0x40 (invalidate all). Example:
      // if only getBusy emits, dirtyFlags is 0x2, and only the 0x62 read block and the image
      // visibility update run.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressVisible
          viewmodelProgressVisibleLiveData = viewModel.getProgressVisible();
        }
        // Registering before reading makes a later emission set bit 0x1. Passing null drops the
        // observer on whatever LiveData held this slot before.
        updateLiveDataRegistration(0, viewmodelProgressVisibleLiveData);


        if (viewmodelProgressVisibleLiveData != null) {
          // safeUnbox turns a null value into false.
          viewmodelProgressVisible = ViewDataBinding.safeUnbox(viewmodelProgressVisibleLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.busy
          viewmodelLoading = viewModel.getBusy();
        }
        updateLiveDataRegistration(1, viewmodelLoading);


        if (viewmodelLoading != null) {
          viewmodelLoadingVisible = ViewDataBinding.safeUnbox(viewmodelLoading.getValue());
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.messageType
          viewmodelMessageType = viewModel.getMessageType();
        }
        updateLiveDataRegistration(2, viewmodelMessageType);


        if (viewmodelMessageType != null) {
          // Kept boxed, so a null value reaches setImageResource as null rather than 0.
          viewmodelImageResource = viewmodelMessageType.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.subjectId
          viewmodelProgressLiveData = viewModel.getSubjectId();
        }
        updateLiveDataRegistration(3, viewmodelProgressLiveData);


        if (viewmodelProgressLiveData != null) {
          // safeUnbox turns a null value into 0, which becomes the indicator's progress.
          viewmodelProgressValue = ViewDataBinding.safeUnbox(viewmodelProgressLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasItems
          viewmodelExpandedLiveData = viewModel.getHasItems();
        }
        updateLiveDataRegistration(4, viewmodelExpandedLiveData);


        if (viewmodelExpandedLiveData != null) {
          viewmodelExpanded = ViewDataBinding.safeUnbox(viewmodelExpandedLiveData.getValue());
        }
      }
    }
    // Uses the same masks as the read blocks, so each view is written only when its source was
    // re-read. Example: getHasItems true gives setGoneIf(space, true) and
    // setVisibleIf(secondRecyclerView, true).
    if ((dirtyFlags & 0x70L) != 0) {

      ViewBindings.setGoneIf(this.space, viewmodelExpanded);
      ViewBindings.setVisibleIf(this.secondRecyclerView, viewmodelExpanded);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      ViewBindings.setVisibleIf(this.circularProgress, viewmodelProgressVisible);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      this.circularProgress.setProgress(viewmodelProgressValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      ViewBindings.setImageResource(this.image, viewmodelImageResource);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      ViewBindings.setVisibleIf(this.image, viewmodelLoadingVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The initial -1 reports pending work until the first pass clears it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough because 0x40 alone is in every mask.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this path applies no variable.
        return false;
    }
}
