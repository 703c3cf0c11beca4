/*
 * Binds the settings screen to AppPreferenceViewModel, keeping three switches in step with three
 * observed RefreshableLiveData<Boolean> states. mapBindings fills 25 slots from tags and the id
 * map; the constructor wraps row slots in RootViewBinding and passes 3 as the observed-field
 * count. setViewModel and invalidateAll raise dirty bits and request a rebind; executeBindings
 * re-registers each LiveData whose bit group is dirty, unboxes its value and updates the matching
 * switch. When a LiveData changes, onFieldChange maps its local field id to one state bit, so the
 * next pass touches only the views bound to that state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.preference.AppPreferenceViewModel;
import app.res2.ResourceIds;
import app.util2.RefreshableLiveData;

public class SettingsLayoutBindingImpl extends SettingsLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 7 to 24 come from ids; slots 0 to 6 and 13 are not in this map.
    sViewsWithIds.put(ResourceIds.settings_first_row, 7);
    sViewsWithIds.put(ResourceIds.settings_second_row, 8);
    sViewsWithIds.put(ResourceIds.settings_third_row, 9);
    sViewsWithIds.put(ResourceIds.settings_fourth_row, 10);
    sViewsWithIds.put(ResourceIds.settings_fifth_row, 11);
    sViewsWithIds.put(ResourceIds.settings_sixth_row, 12);
    sViewsWithIds.put(ResourceIds.settings_error_text, 14);
    sViewsWithIds.put(ResourceIds.settings_footer_text, 15);
    sViewsWithIds.put(ResourceIds.settings_icon, 16);
    sViewsWithIds.put(ResourceIds.settings_detail_text, 17);
    sViewsWithIds.put(ResourceIds.settings_summary_text, 18);
    sViewsWithIds.put(ResourceIds.settings_subtitle_text, 19);
    sViewsWithIds.put(ResourceIds.settings_action_text, 20);
    sViewsWithIds.put(ResourceIds.settings_label_text, 21);
    sViewsWithIds.put(ResourceIds.settings_title_text, 22);
    sViewsWithIds.put(ResourceIds.settings_value_text, 23);
    sViewsWithIds.put(ResourceIds.settings_hint_text, 24);
  }

  // views
  @NonNull
  private final ConstraintLayout layoutOne;

  @NonNull
  private final ConstraintLayout layoutTwo;

  /**
   * Bound from slot 13 when that slot is filled; nothing else in this class reads it.
   */
  @Nullable
  private final RootViewBinding optionalRow;

  // bits 0x1, 0x2 and 0x4 mark the three observed states, 0x8 the view model, 0x10 a full rebind
  private long dirtyFlags = -1L;

  public SettingsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 slots cover indices 0 to 24, the highest id-mapped slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private SettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 3 observed fields, matching local ids 0 to 2 used below; the ScrollView in slot 0 is
    // the layout root and the ConstraintLayout in slot 1 becomes rootLayout.
    super(bindingComponent, root, 3,
        (ConstraintLayout) bindings[1], (bindings[7] != null ? RootViewBinding.bind((View) bindings[7]) : null), (bindings[8] != null ? RootViewBinding.bind((View) bindings[8]) : null), (bindings[9] != null ? RootViewBinding.bind((View) bindings[9]) : null), (bindings[10] != null ? RootViewBinding.bind((View) bindings[10]) : null), (bindings[11] != null ? RootViewBinding.bind((View) bindings[11]) : null), (bindings[12] != null ? RootViewBinding.bind((View) bindings[12]) : null), (ImageView) bindings[16], (ScrollView) bindings[0], (MaterialSwitch) bindings[6], (MaterialSwitch) bindings[3], (MaterialSwitch) bindings[4], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[14]);
    // Slots 0 to 6 are found by tag, so each of those views has its tag cleared; id-mapped views
    // are left as they are.
    this.rootLayout.setTag(null);
    this.layoutOne = (ConstraintLayout) bindings[2];
    this.layoutOne.setTag(null);
    this.layoutTwo = (ConstraintLayout) bindings[5];
    this.layoutTwo.setTag(null);
    // Slot 13 is wrapped in a row binding only when present; otherwise optionalRow stays null.
    this.optionalRow = (bindings[13] != null ? RootViewBinding.bind((View) bindings[13]) : null);
    this.scrollContainer.setTag(null);
    this.primarySwitch.setTag(null);
    this.secondarySwitch.setTag(null);
    this.tertiarySwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Handles local field 1, the audio state; LiveData changes arrive with fieldId 0, so bit 0x2
   * marks the primary switch for the next pass.
   */
  private boolean onSwitchSecondChanged(RefreshableLiveData<Boolean> state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        // Returning true tells the library a rebind is needed.
        return true;
      }
    }
    return false;
  }

  /**
   * Handles local field 0, the dark-mode state; bit 0x1 drives the secondary switch's checked
   * state and the tertiary switch's enabled state.
   */
  private boolean onSwitchFirstChanged(RefreshableLiveData<Boolean> state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles local field 2, the notification state; bit 0x4 drives the tertiary switch's checked
   * state.
   */
  private boolean onSwitchThirdChanged(RefreshableLiveData<Boolean> state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field id is the index given to updateLiveDataRegistration, so cases 0, 1 and 2
    // must stay in step with those calls.
    switch (localFieldId) {
      case 0 :
        return onSwitchFirstChanged((RefreshableLiveData<Boolean>) variable, fieldId);
      case 1 :
        return onSwitchSecondChanged((RefreshableLiveData<Boolean>) variable, fieldId);
      case 2 :
        return onSwitchThirdChanged((RefreshableLiveData<Boolean>) variable, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AppPreferenceViewModel ViewModel) {
    // Stored before raising 0x8 so the rebind reads the new model; 0x8 is part of all three read
    // masks, so every state is re-registered.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are copied and cleared in one locked step, so a LiveData change arriving
      // mid-pass sets a fresh bit instead of being lost.
      this.dirtyFlags = 0;
    }
    AppPreferenceViewModel viewModel = mViewModel;
    boolean viewModelDarkModeStateGetValue;
    boolean viewModelNotificationStateValue;
    boolean viewModelAudioStateGet;

    // 0x1f is the union of all five bits; when none is set, all three values default to false and
    // no switch is touched.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 = full rebind 0x10 + model 0x8 + dark-mode bit 0x1.
      if ((dirtyFlags & 0x19L) != 0) {
        RefreshableLiveData<Boolean> viewModelDarkModeState;
        if (viewModel != null) {
          // read viewModel.darkModeState
          viewModelDarkModeState = viewModel.getDarkModeState();
        } else {
          viewModelDarkModeState = null;
        }
        // Re-registers local field 0 on the current LiveData and drops the observer on any
        // previous one; with a null model the registration is removed.
        updateLiveDataRegistration(0, viewModelDarkModeState);
        // safeUnbox turns a null value into false, so a missing model or unset state leaves the
        // switch unchecked.
        viewModelDarkModeStateGetValue = ViewDataBinding.safeUnbox(viewModelDarkModeState != null ? viewModelDarkModeState.getValue() : null);
      } else {
        viewModelDarkModeStateGetValue = false;
      }
      // 0x1a = 0x10 + 0x8 + audio bit 0x2. An audio change alone leaves flags 0x2, which matches
      // only this mask, so only primarySwitch is written.
      if ((dirtyFlags & 0x1aL) != 0) {
        RefreshableLiveData<Boolean> viewModelAudioState;
        if (viewModel != null) {
          // read viewModel.audioState
          viewModelAudioState = viewModel.getAudioState();
        } else {
          viewModelAudioState = null;
        }
        updateLiveDataRegistration(1, viewModelAudioState);
        viewModelAudioStateGet = ViewDataBinding.safeUnbox(viewModelAudioState != null ? viewModelAudioState.getValue() : null);
      } else {
        viewModelAudioStateGet = false;
      }
      // 0x1c = 0x10 + 0x8 + notification bit 0x4.
      if ((dirtyFlags & 0x1cL) != 0) {
        RefreshableLiveData<Boolean> viewModelNotificationState;
        if (viewModel != null) {
          // read viewModel.notificationState
          viewModelNotificationState = viewModel.getNotificationState();
        } else {
          viewModelNotificationState = null;
        }
        updateLiveDataRegistration(2, viewModelNotificationState);
        viewModelNotificationStateValue = ViewDataBinding.safeUnbox(viewModelNotificationState != null ? viewModelNotificationState.getValue() : null);
      } else {
        viewModelNotificationStateValue = false;
      }
    } else {
      viewModelNotificationStateValue = false;
      viewModelDarkModeStateGetValue = false;
      viewModelAudioStateGet = false;
    }
    // Each view update reuses its read mask, so a value left at its false default in an unread
    // branch is never applied.
    if ((dirtyFlags & 0x1aL) != 0) {
      // The adapter skips setChecked when the switch already has that state.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.primarySwitch, viewModelAudioStateGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, viewModelDarkModeStateGetValue);
      // The same dark-mode value also enables or disables the tertiary switch, whose checked state
      // comes from the notification value below.
      this.tertiarySwitch.setEnabled(viewModelDarkModeStateGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tertiarySwitch, viewModelNotificationStateValue);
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
      // The full-rebind bit 0x10 alone matches all three masks, so every state is read and
      // applied.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model reaches this class only through setViewModel.
        return false;
    }
}
