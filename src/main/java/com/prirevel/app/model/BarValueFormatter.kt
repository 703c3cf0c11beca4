/*
 * Formats MPAndroidChart values as whole numbers.
 */
package com.prirevel.app.model

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

class BarValueFormatter : ValueFormatter() {

    /**
     * Pattern "#" drops decimals with half-even rounding: 2.5 prints "2", 3.5 prints "4".
     */
    private val mFormat = DecimalFormat("#")

    override fun getFormattedValue(value: Float): String {
        return mFormat.format(value)
    }
}
