/*
 * Abstract base holding three image views and a title and subtitle text view; a concrete subclass
 * maps the views and passes them to the constructor, which only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView subtitleText;
    public final TextView titleText;

    protected ImageTextBinding(Object component, View root, int fieldCount, ImageView imageFirst2, ImageView imageSecond2, ImageView imageThird2, TextView subtitleText2, TextView titleText2) {
        super(component, root, fieldCount);
        this.imageFirst = imageFirst2;
        this.imageSecond = imageSecond2;
        this.imageThird = imageThird2;
        this.subtitleText = subtitleText2;
        this.titleText = titleText2;
    }
}
