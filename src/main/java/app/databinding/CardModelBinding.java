/*
 * Declares the card binding's two typed views and its model slot. Subclasses fill the views at
 * construction and decide how setModel schedules a refresh, while getModel reads back whatever was
 * last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import platform.model.SubjectItem;

/**
 * Data binding of layout/card_model (payment.adapter.PaymentMethodAdapterDelegate): one selectable
 * card with its title, bound to a SubjectItem.
 */
public abstract class CardModelBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView title;

    /**
     * Holds the item last given to the subclass's setModel, and stays null until one is set.
     */
    @Nullable
    protected SubjectItem mModel;

    protected CardModelBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialCardView card, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.title = title;
    }

    public abstract void setModel(@Nullable SubjectItem model);

    @Nullable
    public SubjectItem getModel() {
        return mModel;
    }
}
