package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.home.cards.SubjectProgressCard;
import app.res2.LayoutIds;

/**
 * Holds the views of the progress_card layout. Subclasses bind a SubjectProgressCard to them
 * through setViewModel.
 */
public abstract class ProgressCardBase extends ViewDataBinding {

    // views
    public final MaterialButton actionButton;
    public final ImageView badge;
    public final MaterialCardView card;
    public final FrameLayout container;
    public final LinearProgressIndicator progressBar;
    public final TextView subtitleView;
    public final ShapeableImageView thumbnail;
    // variables
    protected SubjectProgressCard viewModel;

    /**
     * The parameter order differs from the field order. ShapeableImageView is an ImageView, so
     * swapping thumbnail and badge would still compile. Subclasses must follow this order.
     */
    protected ProgressCardBase(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , MaterialCardView card
        , FrameLayout container
        , ShapeableImageView thumbnail
        , ImageView badge
        , LinearProgressIndicator progressBar
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.card = card;
        this.container = container;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(SubjectProgressCard viewModel);
    public SubjectProgressCard getViewModel() {
        return viewModel;
    }


    /**
     * Inflates the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent of the inflated layout (or null).
     * @param attachToRoot Whether the inflated layout is attached to the parent.
     * @return The newly created instance.
     */
    public static ProgressCardBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Same as inflateWithComponent, using the process-wide default component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent of the inflated layout (or null).
     * @param attachToRoot Whether the inflated layout is attached to the parent.
     * @param component The Data Binding Component (or null).
     * @return The newly created instance.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static ProgressCardBase inflateWithComponent(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // With a non-null root and attachToRoot false, the view is sized for that parent but not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_quiz_subject, root, attachToRoot, component);
    }

}
