/*
 * Abstract data-binding base that holds final references to a card layout's views: two guidelines,
 * three images, a linear container and five text views. A generated subclass maps the inflated
 * views and passes them to the protected constructor, which stores each one once; the class
 * declares no binding variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CardGuidelineBinding extends ViewDataBinding {
    public final Guideline endGuideline;
    public final ImageView firstImage;
    public final LinearLayout container;
    public final TextView caption;
    public final TextView label;
    public final TextView subtitle;
    public final ImageView secondImage;
    public final Guideline startGuideline;
    public final TextView title;
    public final ImageView thirdImage;
    public final TextView value;

    /**
     * Views must arrive in this positional order, which differs from the field order (end
     * guideline before start guideline, then images, container and texts). Two Guidelines, three
     * ImageViews and five TextViews share types, so a swapped argument still compiles and only
     * misplaces a reference.
     */
    protected CardGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline endGuideline, Guideline startGuideline, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout container, TextView title, TextView subtitle, TextView label, TextView value, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.caption = caption;
    }
}
