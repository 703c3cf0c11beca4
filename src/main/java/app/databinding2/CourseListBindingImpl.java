/*
 * Binds the course-list screen: it maps the inflated views into twelve slots, links the included
 * loading card, and keeps titleText in step with the view model's account name. setViewModel,
 * invalidateAll and the change callbacks each set a bit in dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and recomputes only what the
 * set bits reach. The loading card is rebound at the end of each pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.certificate.UserModel;
import app.ui.children.ChildrenViewModel;
import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.resources2.StringIds;
import app.util2.RefreshableLiveData;

public class CourseListBindingImpl extends CourseListBinding {
  /**
   * Twelve binding slots; the root in slot 0 includes layout_loading_bottom, and that layout's
   * binding lands in slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(12);
  static {
    sIncludes.setIncludes(0, new String[] {"layout_loading_bottom"},
        new int[] {2}, new int[] {LayoutIds.layout_loading_bottom});
  }
  /**
   * Maps each view id to the bindings slot the constructor casts it from; for example,
   * recycler_view fills slot 8, which becomes recyclerView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.header_image, 3);
    sViewsWithIds.put(ResourceIds.coordinator_layout, 4);
    sViewsWithIds.put(ResourceIds.app_bar, 5);
    sViewsWithIds.put(ResourceIds.main_button, 6);
    sViewsWithIds.put(ResourceIds.refresh_layout, 7);
    sViewsWithIds.put(ResourceIds.recycler_view, 8);
    sViewsWithIds.put(ResourceIds.content_group, 9);
    sViewsWithIds.put(ResourceIds.icon_image, 10);
    sViewsWithIds.put(ResourceIds.footer_label, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Pending-work bits: 0x1 means the loading card changed, 0x2 the account LiveData changed, 0x4 a
   * new view model and 0x8 a full invalidation. It starts at -1 (all bits set) until the
   * constructor's invalidateAll narrows it to 0x8.
   */
  private long  dirtyFlags = -1;

  public CourseListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    // Two local fields: id 0 is the loading card and id 1 the account LiveData, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[5]
        , (Button) bindings[6]
        , (CoordinatorLayout) bindings[4]
        , (Group) bindings[9]
        , (ImageView) bindings[3]
        , (ImageView) bindings[10]
        , (AbstractProgressCardBinding) bindings[2]
        , (RecyclerView) bindings[8]
        , (SwipeRefreshLayout) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[11]
        );
    // Registers the included card as a child of this binding.
    setContainedBinding(this.loadingLayout);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags that marked the root and title as bound views once they have been mapped.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that observers in the included card follow the same lifecycle owner as this
    // binding.
    this.loadingLayout.setLifecycleOwner(lifecycleOwner);
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included card also counts, so a caller waiting on bindings waits for
    // both.
    if (loadingLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops earlier bits; 0x8 alone is enough because 0x8 & 0xe
        // is nonzero, so the title is recomputed. The card is invalidated separately on the next
        // line.
        dirtyFlags = 0x8L;
    }
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The casts are unchecked, and the id alone decides the type, so these ids must stay
        // aligned with updateLiveDataRegistration(1, ...) and the contained card.
        return onChangeLoadingLayout((AbstractProgressCardBinding) variable, fieldId);
      case 1 :
        return onChangeAccount((RefreshableLiveData<UserModel>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingLayout(AbstractProgressCardBinding LoadingLayout, int fieldId) {
    switch (fieldId) {
      // Only property id 0 marks the card dirty. Bit 0x1 lies outside the 0xe mask, so a card
      // change alone does not recompute the title.
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAccount(RefreshableLiveData<UserModel> Account, int fieldId) {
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

  @Override
  public void setViewModel(@Nullable ChildrenViewModel viewModel) {
    // The field is written before the bit is set, so any rebind triggered by the bit reads the new
    // model.
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes a snapshot and clears it under the lock, so changes that arrive during the pass
        // set fresh bits for their own rebind instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    RefreshableLiveData<UserModel> viewModelAccount = null;
    UserModel viewModelAccountF = null;
    java.lang.String viewModelAccountGetName = null;
    ChildrenViewModel viewModel = mViewModel;
    java.lang.String viewModelAccountNameResourcesGetString = null;

    // Example: after only setViewModel, dirtyFlags is 0x4, and 0x4 & 0xe = 0x4, so the name is
    // read. After only a card change (0x1) the result is 0, and the title is left alone.
    if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                }
            // Moves the observer for local field 1 onto the current account LiveData, or drops it
            // when the view model is null, so later account updates set bit 0x2.
            updateLiveDataRegistration(1, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.getValue()
                    viewModelAccountF = viewModelAccount.getValue();
                }


                if (viewModelAccountF != null) {
                    // read viewModel.account.getValue().getName()
                    viewModelAccountGetName = viewModelAccountF.getName();
                }


            // Runs even when the view model, the account or the name is null; the format string
            // then receives a null name argument.
            viewModelAccountNameResourcesGetString = this.titleText.getResources().getString(StringIds.title_with_name, viewModelAccountGetName);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAccountNameResourcesGetString);
    }
    // Runs on every pass, dirty or not, so pending work in the included card is flushed together
    // with this binding.
    executeBindingsOn(loadingLayout);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the view model is set only through setViewModel.
        return false;
    }
}
