/*
 * Resolves the views of a scrolling form screen from its ScrollView root and passes them to
 * ScreenContentBinding. The views are a pager indicator, an image, an option list, a card, two
 * text field widgets, three buttons and several layouts. No data is bound here: there are no
 * variables, LiveData or included layouts. The dirty flag only tracks whether a pass is due, and
 * executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.core.ui.widget.text_field.TextFieldWidget;

import app.res2.ResourceIds;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ProfileFormBinding extends ScreenContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 16; slot 0 is the root ScrollView, which gives the 17 slots passed to
    // mapBindings.
    sViewsWithIds.put(ResourceIds.top_layout, 1);
    sViewsWithIds.put(ResourceIds.inner_layout, 2);
    sViewsWithIds.put(ResourceIds.pager_indicator, 3);
    sViewsWithIds.put(ResourceIds.image_view, 4);
    sViewsWithIds.put(ResourceIds.option_list, 5);
    sViewsWithIds.put(ResourceIds.frame_layout, 6);
    sViewsWithIds.put(ResourceIds.card_view, 7);
    sViewsWithIds.put(ResourceIds.middle_layout, 8);
    sViewsWithIds.put(ResourceIds.text_view, 9);
    sViewsWithIds.put(ResourceIds.first_text_field, 10);
    sViewsWithIds.put(ResourceIds.second_text_field, 11);
    sViewsWithIds.put(ResourceIds.secondary_button, 12);
    sViewsWithIds.put(ResourceIds.button, 13);
    sViewsWithIds.put(ResourceIds.material_button, 14);
    sViewsWithIds.put(ResourceIds.separator, 15);
    sViewsWithIds.put(ResourceIds.bottom_layout, 16);
  }

  /**
   * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll and the
   * first pass run.
   */
  private long  dirtyFlags = -1;

  public ProfileFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
                ) {
    // Arguments follow ScreenContentBinding's parameter order, not slot order: slot 13 (button)
    // comes first, slot 11 (second_text_field) comes before slot 10, and slot 0 is fourteenth. A
    // slot placed under the wrong type fails its cast at runtime.
    super(bindingComponent, root, 0
        , (Button) bindings[13]
        , (MaterialButton) bindings[14]
        , (MaterialCardView) bindings[7]
        , (TextFieldWidget) bindings[11]
        , (TextFieldWidget) bindings[10]
        , (ImageView) bindings[4]
        , (ScrollingPagerIndicator) bindings[3]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (View) bindings[15]
        , (LinearLayout) bindings[16]
        , (FrameLayout) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (ScrollView) bindings[0]
        , (TextView) bindings[9]
        , (MaterialButton) bindings[12]
        , (RecyclerView) bindings[5]
        );
    // Only the root ScrollView's tag is cleared.
    this.scrollView.setTag(null);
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

  /**
   * Sets the only bit this binding uses, then calls requestRebind().
   */
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; no view is written.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
