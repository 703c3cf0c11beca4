/*
 * Gives the checkbox a fixed button drawable, vertical centering and a start padding taken from a
 * dimension resource.
 */
package com.prirevel.app.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatCheckBox
import app.resources2.DimenIds
import app.resources2.DrawableIds

/**
 * Custom Checkbox Widget with consistent styling.
 */
class CheckboxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    /**
     * Runs after the superclass constructor has read attrs, so these values replace any button
     * drawable or gravity set in XML.
     */
    init {
        applyStyle()
    }

    private fun applyStyle() {
        setButtonDrawable(DrawableIds.checkbox)

        gravity = Gravity.CENTER_VERTICAL

        // Replace the left padding, keep the other sides
        setPadding(
            resources.getDimensionPixelSize(DimenIds.checkboxPaddingStart),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }
}
