/*
 * Concrete binding that locates a pager, dots indicator, OTP label, OTP input, button and list by
 * resource id. It passes them to OtpBinding and keeps the NestedScrollView root itself. No
 * variables or expressions exist, so the dirty flags only record whether a rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.res2.ResourceIds;

public class PageBinding extends OtpBinding {

    private final NestedScrollView scrollRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.viewPager, 1);
        sViewsWithIds.put(ResourceIds.dotsIndicator, 2);
        sViewsWithIds.put(ResourceIds.otpLabel, 3);
        sViewsWithIds.put(ResourceIds.otpView, 4);
        sViewsWithIds.put(ResourceIds.otpButton, 5);
        // Six views by id in slots 1 to 6, plus the tagged root in slot 0, make the seven slots
        // requested from mapBindings.
        sViewsWithIds.put(ResourceIds.pageList, 6);
    }

    private long mDirtyFlags = -1L;

    public PageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot; a wrong index compiles but throws
        // ClassCastException on construction.
        super(bindingComponent, root, 0, (DotsIndicator) bindings[2], (OtpView) bindings[4]
                , (TextView) bindings[3], (RecyclerView) bindings[6], (MaterialButton) bindings[5]
                , (ViewPager2) bindings[1]);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, since the layout declares none.
        return false;
    }
}
