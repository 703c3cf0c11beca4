/*
 * Holds the card, the radio button and three text views of a selectable item layout, together with
 * a protected RadioItemViewModel that RadioCardBinding reads when it binds.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.bundle.model.RadioItemViewModel;

public abstract class AbstractRadioCardBinding extends ViewDataBinding {

	protected RadioItemViewModel viewModel;
	public final MaterialCardView cardView;
	public final MaterialRadioButton radioButton;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView detailText;

	/**
	 * Assigns views by position: the first TextView becomes titleText, the second subtitleText and
	 * the third detailText.
	 */
	protected AbstractRadioCardBinding(Object component, View root, int localFieldCount, MaterialCardView materialCardView, MaterialRadioButton materialRadioButton, TextView textView, TextView textView2, TextView textView3) {
		super(component, root, localFieldCount);
		this.cardView = materialCardView;
		this.radioButton = materialRadioButton;
		this.titleText = textView;
		this.subtitleText = textView2;
		this.detailText = textView3;
	}
}
