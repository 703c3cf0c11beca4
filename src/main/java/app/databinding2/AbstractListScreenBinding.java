/*
 * Declares the typed view holder for LayoutIds.activity_online_class, whose views include a
 * SearchView, a SwipeRefreshLayout, a RecyclerView and an empty-state layout. The static inflate
 * methods run the data-binding inflater with that id, and the protected constructor stores each
 * located view in a final field. The OnlineClassViewModel slot is set through the abstract
 * setViewModel. ListScreenBinding implements that method and uses the model to drive the empty and
 * refresh views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.ToolbarWidget;

import onlineclass.OnlineClassViewModel;
import app.res2.LayoutIds;

public abstract class AbstractListScreenBinding extends ViewDataBinding {

	/**
	 * Inflation goes through inflateWithComponent with DataBindingUtil's default component, so
	 * both entry points produce the same concrete binding for this layout.
	 */
	public static AbstractListScreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
		return inflateWithComponent(inflater, container, attach, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static AbstractListScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attach, Object component) {
		// The cast holds only while LayoutIds.activity_online_class inflates to a subclass of this type.
		return (AbstractListScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_online_class, container, attach, component);
	}

	/**
	 * ListScreenBinding implements this by storing the model, marking dirty bit 2 and requesting a
	 * rebind.
	 */
	public abstract void setViewModel(OnlineClassViewModel viewModel);

	public OnlineClassViewModel getViewModel() {

	    return viewModel;

	}

	public final MaterialButton backButton;
	public final ImageView avatarImage;
	public final MaterialButton addButton;
	public final ConstraintLayout emptyLayout;
	public final SearchView searchView;
	public final ImageView filterIcon;
	public final LinearLayout headerLayout;
	public final LinearLayout footerLayout;
	public final RecyclerView listView;
	public final ConstraintLayout contentLayout;
	public final SwipeRefreshLayout refreshLayout;
	public final ToolbarWidget toolbar;
	public final TextView emptyText;
	/**
	 * Stays null until setViewModel runs; ListScreenBinding reads it on each executeBindings pass.
	 */
	protected OnlineClassViewModel viewModel;

	/**
	 * Parameter names do not match field names, and assignment is by position: the SearchView
	 * argument named materialCardView lands in searchView, and the first MaterialButton lands in
	 * backButton.
	 */
	protected AbstractListScreenBinding(Object component, View root, int localFieldCount, MaterialButton materialButton, ImageView imageView, MaterialButton materialButton2, ConstraintLayout constraintLayout, SearchView materialCardView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, ConstraintLayout constraintLayout2, SwipeRefreshLayout swipeRefreshLayout, ToolbarWidget toolbarWidget, TextView textView) {
		super(component, root, localFieldCount);
		this.backButton = materialButton;
		this.avatarImage = imageView;
		this.addButton = materialButton2;
		this.emptyLayout = constraintLayout;
		this.searchView = materialCardView;
		this.filterIcon = imageView2;
		this.headerLayout = linearLayout;
		this.footerLayout = linearLayout2;
		this.listView = recyclerView;
		this.contentLayout = constraintLayout2;
		this.refreshLayout = swipeRefreshLayout;
		this.toolbar = toolbarWidget;
		this.emptyText = textView;
	}
}
