/*
 * Holds public references to six views: a ViewPager2 with its DotsIndicator, an OtpView, a title
 * TextView, a RecyclerView and a MaterialButton. A subclass supplies them once through the
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OtpBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final DotsIndicator indicator;

    public final ViewPager2 pager;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final OtpView otpView;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order
     * above. _localFieldCount is how many observable fields the subclass registers.
     */
    protected OtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DotsIndicator indicator
        , OtpView otpView
        , TextView titleText
        , RecyclerView recyclerView
        , MaterialButton button
        , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.otpView = otpView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.button = button;
        this.pager = pager;
    }
}
