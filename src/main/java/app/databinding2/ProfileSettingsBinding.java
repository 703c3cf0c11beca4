/*
 * Abstract base binding that keeps final public references to the settings layout's views, among
 * them switches, recycler views, labels and the row bindings, so callers reach them directly. The
 * protected constructor takes every reference positionally and assigns each field once. Nothing in
 * this class binds data, observes LiveData or sets listeners, so all content and behavior for
 * these views is applied outside it.
 */
package app.databinding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds the settings screen's view references, including five included row layouts exposed as
 * RootViewBinding. It declares no binding variables and no abstract setters.
 */
public abstract class ProfileSettingsBinding extends ViewDataBinding {
    /**
     * No adapter, text or listener is set on the dropdown here.
     */
    public final AutoCompleteTextView dropdown;
    public final ConstraintLayout container;
    /**
     * This is a ConstraintLayout Group, so changing its visibility changes the views it references
     * in the layout, none of which are named in this class.
     */
    public final Group group;
    public final ImageView icon;
    /**
     * Each row is a binding object rather than a View, and its views are reached through that
     * binding.
     */
    public final RootViewBinding rowOne;
    public final RootViewBinding rowTwo;
    public final RootViewBinding rowThree;
    public final ImageView arrow;
    public final RootViewBinding rowFour;
    public final RootViewBinding rowFive;
    public final NestedScrollView scrollView;
    public final LinearLayout list;
    /**
     * The two recycler views are separate fields, and neither gets an adapter or layout manager in
     * this class.
     */
    public final RecyclerView itemsList;
    public final RecyclerView itemsGrid;
    /**
     * No checked state or change listener is bound to the switches here.
     */
    public final MaterialSwitch switchOne;
    public final MaterialSwitch switchTwo;
    public final MaterialSwitch switchThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;

    /**
     * The parameter order interleaves types: arrow sits between rowThree and rowFour. The five
     * RootViewBinding rows, three switches and eleven labels each share a type, so an argument
     * shifted by one position still compiles and only misplaces a reference.
     */
    protected ProfileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView dropdown, ConstraintLayout container, Group group, ImageView icon, RootViewBinding rowOne, RootViewBinding rowTwo, RootViewBinding rowThree, ImageView arrow, RootViewBinding rowFour, RootViewBinding rowFive, NestedScrollView scrollView, LinearLayout list, RecyclerView itemsList, RecyclerView itemsGrid, MaterialSwitch switchOne, MaterialSwitch switchTwo, MaterialSwitch switchThree, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven) {
        // _localFieldCount sizes the base class's table of observed local fields and is passed
        // through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.dropdown = dropdown;
        this.container = container;
        this.group = group;
        this.icon = icon;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.arrow = arrow;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.scrollView = scrollView;
        this.list = list;
        this.itemsList = itemsList;
        this.itemsGrid = itemsGrid;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
    }
}
