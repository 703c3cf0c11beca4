/*
 * Finds three labels by resource id under a linear root and keeps them for callers, with nothing
 * to bind. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears the
 * flags, so hasPendingBindings turns false after each pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prirevel.app.R;

public class LabelRowBindingImpl extends LabelRowBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The id map puts label three in slot 1, label one in slot 2 and label two in slot 3.
        viewIdMap.put(R.id.text_label_three, 1);
        viewIdMap.put(R.id.text_label_one, 2);
        viewIdMap.put(R.id.text_label_two, 3);
    }

    public LabelRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private LabelRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3 and 1 in that order, so each field gets the view whose id its name
        // matches.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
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
                dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }
}
