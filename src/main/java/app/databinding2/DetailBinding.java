/*
 * Abstract data-binding base that holds twenty final view references from its layout and a
 * viewState slot for a TakeFlashcardViewModel. Every view field is public and final, so callers
 * reach views directly and the references never change after construction. A subclass such as
 * HeaderTextBinding maps the views, passes them to the constructor in the declared order, and
 * implements setViewState. getViewState simply returns viewState.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ui.flashcard.TakeFlashcardViewModel;

public abstract class DetailBinding extends ViewDataBinding {

     /**
      * Nothing here writes this field; it stays null until a subclass stores a model.
      */
     protected TakeFlashcardViewModel viewState;
     @NonNull
     public final ConstraintLayout rootLayout;
     @NonNull
     public final ComposeView composeView;
     @NonNull
     public final ShapeableImageView avatar;
     @NonNull
     public final View divider;
     @NonNull
     public final ConstraintLayout contentLayout;
     @NonNull
     public final FrameLayout frameLayout;
     @NonNull
     public final ImageView leftIcon;
     @NonNull
     public final ImageView rightIcon;
     @NonNull
     public final LinearProgressIndicator progressBar;
     @NonNull
     public final TextView titleText;
     @NonNull
     public final TextView subtitleText;
     @NonNull
     public final TextView valueText;
     @NonNull
     public final TextView labelText;
     @NonNull
     public final TextView captionText;
     @NonNull
     public final TextView hintText;
     @NonNull
     public final TextView statusText;
     @NonNull
     public final TextView subjectNameText;
     @NonNull
     public final View separator;
     @NonNull
     public final ShapeableImageView thumbnail;
     @NonNull
     public final View footer;

     /**
      * Arguments are positional, and HeaderTextBinding passes mapped array entries in exactly this
      * order. Swapping two of the same type, such as two TextViews, would still compile but would
      * wire the wrong view to each field.
      */
     protected DetailBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
          , @NonNull ConstraintLayout rootLayout
          , @NonNull ComposeView composeView
          , @NonNull ShapeableImageView avatar
          , @NonNull View divider
          , @NonNull ConstraintLayout contentLayout
          , @NonNull FrameLayout frameLayout
          , @NonNull ImageView leftIcon
          , @NonNull ImageView rightIcon
          , @NonNull LinearProgressIndicator progressBar
          , @NonNull TextView titleText
          , @NonNull TextView subtitleText
          , @NonNull TextView valueText
          , @NonNull TextView labelText
          , @NonNull TextView captionText
          , @NonNull TextView hintText
          , @NonNull TextView statusText
          , @NonNull TextView subjectNameText
          , @NonNull View separator
          , @NonNull ShapeableImageView thumbnail
          , @NonNull View footer
    ) {
        // localFieldCount is the number of observable slots ViewDataBinding tracks;
        // HeaderTextBinding passes 4 for its four LiveData values.
        super(bindingComponent, root, localFieldCount);
          this.rootLayout = rootLayout;
          this.composeView = composeView;
          this.avatar = avatar;
          this.divider = divider;
          this.contentLayout = contentLayout;
          this.frameLayout = frameLayout;
          this.leftIcon = leftIcon;
          this.rightIcon = rightIcon;
          this.progressBar = progressBar;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.valueText = valueText;
          this.labelText = labelText;
          this.captionText = captionText;
          this.hintText = hintText;
          this.statusText = statusText;
          this.subjectNameText = subjectNameText;
          this.separator = separator;
          this.thumbnail = thumbnail;
          this.footer = footer;
    }

    /**
     * Abstract; in HeaderTextBinding this stores the model, sets dirty bit 0x10 and requests a
     * rebind.
     */
    public abstract void setViewState(@Nullable ui.flashcard.TakeFlashcardViewModel ViewState);
    /**
     * Returns viewState as is, which is null if no model was set.
     */
    public ui.flashcard.TakeFlashcardViewModel getViewState() {
        return viewState;
    }


}
