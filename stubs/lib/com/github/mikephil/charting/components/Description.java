// Stand-in for MPAndroidChart (not served by any registry here): only what the score screens call.
package com.github.mikephil.charting.components;

/** A text drawn in the chart's corner; empty draws nothing. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
