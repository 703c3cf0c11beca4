/*
 * Abstract binding holding a title and a subtitle text view and a ConsultantItem; subclasses
 * implement setModel, and getModel returns whatever mModel holds, null until then.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ConsultantItem;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    protected ConsultantItem mModel;

    public abstract void setModel(ConsultantItem consultantItem);

    public ConsultantItem getModel() {

        return mModel;

    }


    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleText2, TextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText2;
        this.titleText = titleText2;
    }
}
