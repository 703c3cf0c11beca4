/*
 * Declares the view handles and the view-model slot for a news card layout (action button, card
 * container, image and two text views) plus static inflate helpers. The short inflate overload
 * passes DataBindingUtil's default component to the longer one, which inflates the layout resource
 * and casts the result. Subclasses supply setViewModel, and getViewModel only reads the protected
 * field, so it returns whatever a subclass last stored, or null before any call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.cards.NewsImageCard;
import app.res2.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final ShapeableImageView imageView;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings; null until the first
     * call.
     */
    protected NewsImageCard viewModel;
    public final TextView titleView;
    public final TextView subtitleView;

/**
 * Receives views that a subclass has already located in the inflated tree; the local field count
 * goes straight to ViewDataBinding.
 */
protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton actionButton, MaterialCardView cardView, ShapeableImageView imageView,
    TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(NewsImageCard viewModel);
    public NewsImageCard getViewModel() {
        return viewModel;
    }

    /**
     * Delegates to the component overload with the default component from DataBindingUtil.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return CardItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
@Deprecated
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.item_quiz_list_news_quiz inflates to a CardItemBinding
        // implementation.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_quiz_list_news_quiz, root, attachToRoot, component);
    }

}
