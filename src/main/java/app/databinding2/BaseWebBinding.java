/*
 * Declares a binding with a FrameLayout container, a web widget and a WebModel. Subclasses store
 * the model through setWebModel, and getWebModel returns it unchanged.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import com.prirevel.app.widget.PrirevelWebWidget;

import web.WebModel;

public abstract class BaseWebBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until a subclass's setWebModel assigns it.
     */
    protected WebModel webModel;

    public final FrameLayout container;

    public final PrirevelWebWidget webWidget;

    protected BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, PrirevelWebWidget webWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.webWidget = webWidget;
    }

    public abstract void setWebModel(WebModel webModel);

    public WebModel getWebModel() {

        return webModel;

    }

}
