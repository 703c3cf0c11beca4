/*
 * Holds the two views of a card layout, a CardView and a ContentLoadingProgressBar, in final
 * fields set once by the protected constructor; it has no inflate method and no model variable.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressCardBinding extends ViewDataBinding {
	public final CardView cardView;
	public final ContentLoadingProgressBar progressBar;

	protected AbstractProgressCardBinding(Object component, View root, int localFieldCount, CardView cardView, ContentLoadingProgressBar progressBar) {
		super(component, root, localFieldCount);
		this.cardView = cardView;
		this.progressBar = progressBar;
	}
}
