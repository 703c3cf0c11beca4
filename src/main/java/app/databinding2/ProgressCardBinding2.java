/*
 * Declares the abstract binding for a reward card layout: a MaterialCardView with a content
 * ConstraintLayout, a footer, a progress bar and three text views. It also holds two variables, a
 * UserRewardAdapter and a ProgressRewardCard. Each variable has an abstract setter and a plain
 * getter over a protected field that the subclass writes. The static inflate helpers inflate
 * LayoutIds.item_quiz_reward and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.quiz.adapter.UserRewardAdapter;
import app.home.cards.ProgressRewardCard;
import app.res2.LayoutIds;

public abstract class ProgressCardBinding2 extends ViewDataBinding {

    public final MaterialCardView card;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final TextView labelView;
    public final TextView nameView;
    public final TextView detailView;
    /**
     * Both variable fields stay null until their setters run, and the getters return them
     * unchanged.
     */
    protected UserRewardAdapter itemModel;
    protected ProgressRewardCard cardDetails;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field table; each view
     * argument is assigned once to a public final field.
     */
    protected ProgressCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card, ConstraintLayout contentLayout, LinearLayout footerLayout
        , ProgressBar progressBar, TextView labelView, TextView nameView
        , TextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.labelView = labelView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    public abstract void setItemModel(UserRewardAdapter ItemModel);

    public UserRewardAdapter getItemModel() {

        return itemModel;

    }


    public abstract void setCardDetails(ProgressRewardCard CardDetails);

    public ProgressRewardCard getCardDetails() {

        return cardDetails;

    }


    /**
     * Uses DataBindingUtil's default component; root and attachToRoot keep their LayoutInflater
     * meaning, so attachToRoot only has an effect when root is non-null.
     */
    public static ProgressCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ProgressCardBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while LayoutIds.item_quiz_reward resolves to a subclass of this type.
        return (ProgressCardBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_quiz_reward, root, attachToRoot, bindingComponent);
    }
}
