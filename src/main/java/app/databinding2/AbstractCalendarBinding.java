/*
 * Declares the typed view holder for the LayoutIds.fragment_score layout. The static inflate
 * methods run the data-binding inflater with that id and cast the result. The protected
 * constructor receives every view already located and stores each one in a final field. A
 * DashboardViewModel slot and a public click listener carry the layout's variables. setViewModel
 * is left to a concrete subclass, and getViewModel reads whatever that subclass stored in the
 * protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.prirevel.app.CalendarView;

import app.res2.LayoutIds;
import app.score.DashboardViewModel;

public abstract class AbstractCalendarBinding extends ViewDataBinding {

	/**
	 * Uses the process-wide default DataBindingComponent, so a caller that needs custom binding
	 * adapters must go through inflateWithComponent instead; container and attach keep their usual
	 * LayoutInflater meaning, where a non-null container with attach false only supplies layout
	 * params.
	 */
	public static AbstractCalendarBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
		return inflateWithComponent(inflater, container, attach, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Marked deprecated but still the path that inflate takes; component is forwarded unchanged to
	 * inflateInternal together with the fixed layout id.
	 */
	@Deprecated
	public static AbstractCalendarBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attach, Object component) {
		// The cast holds only while LayoutIds.fragment_score inflates to a subclass of this type.
		return (AbstractCalendarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_score, container, attach, component);
	}

	/**
	 * Abstract: getViewModel only returns the protected viewModel field, so it sees a new model
	 * only if the implementation assigns that field.
	 */
	public abstract void setViewModel(DashboardViewModel viewModel);

	public DashboardViewModel getViewModel() {

	    return viewModel;

	}

	public final CalendarView calendarView;
	public final BarChart barChart;
	public final ConstraintLayout rootLayout;
	public final ImageView prevButton;
	public final ImageView nextButton;
	public final View dividerTop;
	public final View dividerBottom;
	public final RecyclerView weekRecycler;
	public final RecyclerView eventRecycler;
	public final RecyclerView summaryRecycler;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView dateText;
	public final TextView weekText;
	public final TextView totalText;
	public final TextView incomeText;
	public final TextView expenseText;
	public final TextView balanceText;
	public final TextView emptyText;
	public final TextView summaryText;
	public final TextView labelText;
	public final TextView valueText;
	public final TextView noteText;
	public final TextView amountText;
	public final TextView dueText;
	public final TextView statusText;
	public final TextView countText;
	public final TextView footerText;
	public final TextView headerText;
	public final TextView hintText;
	public final TextView captionText;
	public final View dividerLeft;
	public final View dividerRight;
	public final View dividerCenter;
	public final View dividerStart;
	public final View dividerEnd;
	/**
	 * Null until a subclass stores a model; getViewModel returns this value as is.
	 */
	protected DashboardViewModel viewModel;

	/**
	 * Parameters are matched to fields purely by position, and the three leading values go to
	 * ViewDataBinding, where localFieldCount sizes the table of observable slots the binding may
	 * register. Because many parameters share a type, passing views in a different order would
	 * still compile and would put them in the wrong fields.
	 */
	protected AbstractCalendarBinding(Object component, View root, int localFieldCount, CalendarView calendarView, BarChart barChart, ConstraintLayout rootLayout, ImageView prevButton, ImageView nextButton, View dividerTop, View dividerBottom, RecyclerView weekRecycler, RecyclerView eventRecycler, RecyclerView summaryRecycler, TextView titleText, TextView subtitleText, TextView dateText, TextView weekText, TextView totalText, TextView incomeText, TextView expenseText, TextView balanceText, TextView emptyText, TextView summaryText, TextView labelText, TextView valueText, TextView noteText, TextView amountText, TextView dueText, TextView statusText, TextView countText, TextView footerText, TextView headerText, TextView hintText, TextView captionText, View dividerLeft, View dividerRight, View dividerCenter, View dividerStart, View dividerEnd) {
		super(component, root, localFieldCount);
		this.calendarView = calendarView;
		this.barChart = barChart;
		this.rootLayout = rootLayout;
		this.prevButton = prevButton;
		this.nextButton = nextButton;
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
		this.weekRecycler = weekRecycler;
		this.eventRecycler = eventRecycler;
		this.summaryRecycler = summaryRecycler;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.dateText = dateText;
		this.weekText = weekText;
		this.totalText = totalText;
		this.incomeText = incomeText;
		this.expenseText = expenseText;
		this.balanceText = balanceText;
		this.emptyText = emptyText;
		this.summaryText = summaryText;
		this.labelText = labelText;
		this.valueText = valueText;
		this.noteText = noteText;
		this.amountText = amountText;
		this.dueText = dueText;
		this.statusText = statusText;
		this.countText = countText;
		this.footerText = footerText;
		this.headerText = headerText;
		this.hintText = hintText;
		this.captionText = captionText;
		this.dividerLeft = dividerLeft;
		this.dividerRight = dividerRight;
		this.dividerCenter = dividerCenter;
		this.dividerStart = dividerStart;
		this.dividerEnd = dividerEnd;
	}
	/** Click listener variable of the layout (the fragment sets itself). */
	public android.view.View.OnClickListener listener;
}
