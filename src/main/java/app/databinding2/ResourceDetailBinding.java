/*
 * Abstract binding for a take-quiz footer layout. It holds a root constraint layout, an action
 * button, title, subtitle and footer texts, a content column, a math widget and a related-resource
 * widget, plus a TakeQuizFooterViewModel that subclasses assign through setModel. The static bind
 * methods attach a binding to a view that is already inflated.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.MathWidget;
import com.prirevel.app.ui.take.widget.related.RelatedResourceWidget;

import footer.TakeQuizFooterViewModel;
import app.res2.LayoutIds;

public abstract class ResourceDetailBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final LinearLayout contentLayout;
    public final MathWidget mathView;
    public final ConstraintLayout rootLayout;
    public final RelatedResourceWidget relatedResource;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Returned by getModel; stays null until a subclass's setModel stores a model.
     */
    protected TakeQuizFooterViewModel mModel;

    public abstract void setModel(TakeQuizFooterViewModel takeQuizFooterViewModel);

    public TakeQuizFooterViewModel getModel() {

        return mModel;

    }


    /**
     * Stores the eight views a subclass has already mapped; the field count goes straight to
     * ViewDataBinding.
     */
    protected ResourceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout2, MaterialButton actionButton2, TextView titleText2, LinearLayout contentLayout2, MathWidget mathView2, RelatedResourceWidget relatedResource2, TextView subtitleText2, TextView footerText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout2;
        this.actionButton = actionButton2;
        this.titleText = titleText2;
        this.contentLayout = contentLayout2;
        this.mathView = mathView2;
        this.relatedResource = relatedResource2;
        this.subtitleText = subtitleText2;
        this.footerText = footerText2;
    }

    public static ResourceDetailBinding bind(View view) {
        // Uses the default binding component set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResourceDetailBinding bind(View view, Object component) {
        // Looks the binding up by the footer layout id and casts it, so the view must be the root
        // of that layout.
        return (ResourceDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.widget_take_quiz_footer);
    }
}
