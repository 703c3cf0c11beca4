/*
 * Binds one SubjectItem to the card. setModel stores the item and marks the binding dirty, and the
 * next executeBindings writes the item's label into the title. The root view is itself the card,
 * and a single dirty flag covers the whole layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import platform.model.SubjectItem;

/**
 * Binding of layout/card_model (PaymentMethodAdapterDelegate's subject tabs): the title shows the
 * bound item's label.
 */
public class CardModelBindingImpl extends CardModelBinding {

    /**
     * Starts at -1 so the binding reads as pending before the constructor's invalidateAll sets it
     * to 1; 0 means there is nothing to write.
     */
    private long mDirtyFlags = -1L;

    public CardModelBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CardModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) root,
                (TextView) root.findViewById(com.prirevel.app.R.id.title));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SubjectItem model) {
        mModel = model;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null model writes an empty string, so a reused card does not keep the previous item's
        // label.
        title.setText(mModel == null ? "" : mModel.getLabel());
    }
}
