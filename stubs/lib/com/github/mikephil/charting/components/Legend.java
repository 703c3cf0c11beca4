// Stand-in for MPAndroidChart (not served by any registry here): only what the score screens call.
package com.github.mikephil.charting.components;

/** The legend: the data set's label under the chart. */
public class Legend extends ComponentBase { }
