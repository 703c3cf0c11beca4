// Stand-in for MPAndroidChart (not served by any registry here): only what the score screens call.
package com.github.mikephil.charting.components;

/** The horizontal axis, above or below the bars. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition position) { this.position = position; }
}
