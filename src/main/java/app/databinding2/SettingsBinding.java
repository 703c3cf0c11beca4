/*
 * Holds the views of a goal-editing screen (button, card, avatar, switch, two lists, layouts and
 * seven text views) plus an EditGoalViewModel slot. The two row fields are typed as
 * RootViewBinding, so they are bindings in their own right rather than views, and their views are
 * reached through them. The constructor only stores what a subclass passes in. The subclass's
 * abstract setViewModel writes the view model, and getViewModel reads it back, returning null
 * before that.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz3.EditGoalViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class SettingsBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final MaterialCardView card;
    public final ImageView avatar;
    /**
     * A nested binding, not a view; callers reach the row's views through its own fields.
     */
    public final RootViewBinding firstRow;
    public final RootViewBinding secondRow;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout containerLayout;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final MaterialSwitch toggleSwitch;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView statusView;
    public final TextView captionView;
    public final TextView footerView;
    /**
     * Protected so that the subclass's setViewModel can store it directly.
     */
    protected EditGoalViewModel viewModel;

/**
 * Every reference is final, so a binding keeps the same views for its whole life; the local field
 * count passes straight to ViewDataBinding.
 */
protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton button, MaterialCardView card, ImageView avatar, RootViewBinding firstRow,
    RootViewBinding secondRow, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
    LinearLayout containerLayout, RecyclerView firstList, RecyclerView secondList,
    MaterialSwitch toggleSwitch, TextView titleView, TextView subtitleView, TextView valueView,
    TextView hintView, TextView statusView, TextView captionView, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.card = card;
        this.avatar = avatar;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.containerLayout = containerLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toggleSwitch = toggleSwitch;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.statusView = statusView;
        this.captionView = captionView;
        this.footerView = footerView;
    }
    public abstract void setViewModel(EditGoalViewModel viewModel);
    /**
     * Returns null until setViewModel has run.
     */
    public EditGoalViewModel getViewModel() {
        return viewModel;
    }

}
