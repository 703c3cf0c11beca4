/*
 * Declares the typed view holder for LayoutIds.activity_payment_history. The inflate methods run
 * the data-binding inflater with that fixed id and cast the result, and the protected constructor
 * stores each already-located view in a final field. One field, progressCard, is itself a binding
 * of type AbstractProgressCardBinding, so the included card's views are reached through it rather
 * than directly. getViewModel returns whatever the subclass's setViewModel stored in the protected
 * field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

import app.premium.PaymentHistoryViewModel;
import app.res2.LayoutIds;

public abstract class AbstractComposeScreenBinding extends ViewDataBinding {

	/**
	 * Binds with DataBindingUtil's default component; pass a component explicitly through
	 * inflateWithComponent when custom adapters are needed.
	 */
	public static AbstractComposeScreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
		return inflateWithComponent(inflater, container, attach, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Forwards container, attach and component unchanged to inflateInternal along with the fixed
	 * layout id.
	 */
	@Deprecated
	public static AbstractComposeScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attach, Object component) {
		// The cast holds only while LayoutIds.activity_payment_history inflates to a subclass of this type.
		return (AbstractComposeScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_payment_history, container, attach, component);
	}

	/**
	 * Abstract, so the concrete binding decides whether a new model triggers a rebind;
	 * getViewModel sees the model only once the implementation writes the protected field.
	 */
	public abstract void setViewModel(PaymentHistoryViewModel viewModel);

	public PaymentHistoryViewModel getViewModel() {

	    return viewModel;

	}

	public final MaterialButton saveButton;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout footerLayout;
	public final View topDivider;
	public final View bottomDivider;
	public final ImageView coverImage;
	/**
	 * Nested binding for an included layout; its own views are reachable as progressCard.cardView
	 * and progressCard.progressBar.
	 */
	public final AbstractProgressCardBinding progressCard;
	public final NestedScrollView scrollView;
	public final RecyclerView listView;
	public final ComposeView composeView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final ToolbarWidget toolbar;
	public final TextView summaryText;
	public final TextView detailText;
	public final TextView priceText;
	public final TextView discountText;
	public final TextView noteText;
	public final TextView footerText;
	protected PaymentHistoryViewModel viewModel;

	/**
	 * Arguments map to fields strictly by position: for example, the first ConstraintLayout
	 * becomes contentLayout and the second becomes footerLayout, so a caller must keep this order.
	 */
	protected AbstractComposeScreenBinding(Object component, View root, int localFieldCount, MaterialButton materialButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view, View view2, ImageView imageView, AbstractProgressCardBinding abstractProgressCardBinding, NestedScrollView nestedScrollView, RecyclerView recyclerView, ComposeView composeView, TextView textView, TextView textView2, ToolbarWidget toolbarWidget, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
		super(component, root, localFieldCount);
		this.saveButton = materialButton;
		this.contentLayout = constraintLayout;
		this.footerLayout = constraintLayout2;
		this.topDivider = view;
		this.bottomDivider = view2;
		this.coverImage = imageView;
		this.progressCard = abstractProgressCardBinding;
		this.scrollView = nestedScrollView;
		this.listView = recyclerView;
		this.composeView = composeView;
		this.titleText = textView;
		this.subtitleText = textView2;
		this.toolbar = toolbarWidget;
		this.summaryText = textView3;
		this.detailText = textView4;
		this.priceText = textView5;
		this.discountText = textView6;
		this.noteText = textView7;
		this.footerText = textView8;
	}
}
