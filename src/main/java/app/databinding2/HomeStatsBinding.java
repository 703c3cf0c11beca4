/*
 * Collects the views of a statistics layout and hands them to the parent binding. The constructor
 * gets a 43-slot view array from mapBindings and passes 37 of those views, in a fixed order, to
 * the parent. It keeps the two root layouts itself and wraps slots 2 to 6 as sub-bindings. Nothing
 * is written from a model here: setVariable accepts no id, onFieldChange reports no change, and
 * executeBindings only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;
import app.score.DashboardViewModel;

import com.github.mikephil.charting.charts.BarChart;
import com.prirevel.app.CalendarView;

public class HomeStatsBinding extends AbstractCalendarBinding {

    /**
     * No included layouts are declared, so mapBindings resolves views only by their binding tags
     * and by the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view resource ids to slots in the bindings array, and mapBindings puts each view with
     * one of these ids at the given index. Slots 0 to 6 are not listed here and come from the
     * layout's binding tags instead.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ResourceIds.statsList7, 7);
        viewIds.put(ResourceIds.statsLayout8, 8);
        viewIds.put(ResourceIds.statsView9, 9);
        viewIds.put(ResourceIds.statsText10, 10);
        viewIds.put(ResourceIds.statsText11, 11);
        viewIds.put(ResourceIds.statsText12, 12);
        viewIds.put(ResourceIds.statsText13, 13);
        viewIds.put(ResourceIds.statsView14, 14);
        viewIds.put(ResourceIds.statsView15, 15);
        viewIds.put(ResourceIds.statsText16, 16);
        viewIds.put(ResourceIds.statsText17, 17);
        viewIds.put(ResourceIds.statsText18, 18);
        viewIds.put(ResourceIds.statsText19, 19);
        viewIds.put(ResourceIds.statsView20, 20);
        viewIds.put(ResourceIds.statsView21, 21);
        viewIds.put(ResourceIds.statsText22, 22);
        viewIds.put(ResourceIds.statsText23, 23);
        viewIds.put(ResourceIds.statsText24, 24);
        viewIds.put(ResourceIds.statsText25, 25);
        viewIds.put(ResourceIds.statsList26, 26);
        viewIds.put(ResourceIds.statsText27, 27);
        viewIds.put(ResourceIds.buttonScoreGraph, 28);
        viewIds.put(ResourceIds.statsChart, 29);
        viewIds.put(ResourceIds.statsText30, 30);
        viewIds.put(ResourceIds.statsText31, 31);
        viewIds.put(ResourceIds.statsCalendar, 32);
        viewIds.put(ResourceIds.statsView33, 33);
        viewIds.put(ResourceIds.statsView34, 34);
        viewIds.put(ResourceIds.statsImage35, 35);
        viewIds.put(ResourceIds.statsText36, 36);
        viewIds.put(ResourceIds.statsText37, 37);
        viewIds.put(ResourceIds.statsImage38, 38);
        viewIds.put(ResourceIds.statsText39, 39);
        viewIds.put(ResourceIds.buttonBadges, 40);
        viewIds.put(ResourceIds.statsText41, 41);
        viewIds.put(ResourceIds.statsList42, 42);
    }
    /**
     * Root view of the layout, in slot 0. It must be present, since the constructor calls setTag
     * on it.
     */
    private final LinearLayout rootLayout2;

    /**
     * Wrappers around the sub-layouts in slots 2 to 6. Each one is null when its slot is empty, so
     * callers must check it before use.
     */
    private final RootViewBinding innerBinding0;

    private final RootViewBinding innerBinding1;

    private final RootViewBinding innerBinding2;
    private final RootViewBinding innerBinding3;
    private final RootViewBinding innerBinding4;

    /**
     * Slot 1 layout. Like the root, it must be present or the constructor throws
     * NullPointerException.
     */
    private final LinearLayout contentLayout;


    /**
     * mapBindings walks the view tree under root and returns an array of 43 slots, which the
     * private constructor then unpacks.
     */
    public HomeStatsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includes, viewIds));
    }

    /**
     * The arguments after the local field count 0 must follow the parent constructor's parameter
     * order. Each cast throws ClassCastException if the layout puts another view type in that
     * slot, while an empty slot passes through as null.
     */
    private HomeStatsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (CalendarView) bindings[32]
                , (BarChart) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[35]
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[34]
                , (androidx.recyclerview.widget.RecyclerView) bindings[42]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[21]
        );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout2.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // bind throws on null, so the check keeps an absent sub-layout from failing construction,
        // and the field just stays null.
        this.innerBinding0 = bindings[2] != null ? RootViewBinding.bind((android.view.View) bindings[2]) : null;
        this.innerBinding1 = bindings[3] != null ? RootViewBinding.bind((android.view.View) bindings[3]) : null;
        this.innerBinding2 = bindings[4] != null ? RootViewBinding.bind((android.view.View) bindings[4]) : null;
        this.innerBinding3 = bindings[5] != null ? RootViewBinding.bind((android.view.View) bindings[5]) : null;
        this.innerBinding4 = bindings[6] != null ? RootViewBinding.bind((android.view.View) bindings[6]) : null;
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        setRootTag(view);
        // Replaces the all-ones initial flags with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        // Only stores the model. No dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.viewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll call until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them. 0x2 is the only bit this class sets
            // after its field initializer.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int configuration) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll call narrows it to 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is answered with false, the view model's included, since only setViewModel
        // stores it.
        return false;
    }
}
