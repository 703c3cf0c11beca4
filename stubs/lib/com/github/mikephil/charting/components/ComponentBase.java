// Stand-in for MPAndroidChart (not served by any registry here): only what the score screens call.
package com.github.mikephil.charting.components;

/** What every part of a chart has: whether it is drawn and its text colour. */
public class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { this.textColor = color; }
}
