/*
 * Bold text label on a rounded, bordered background built from DyteTheme, using the radius and
 * border values for 10, with text in the theme icon colour. applyStyle is public and can be called
 * again to re-apply the current theme.
 */
package dyte.io.uikit.view

import res.DyteDimens
import theme.DyteTheme
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DyteLabelBackGroundView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    init {
        // initStyle only delegates to applyStyle, so the style is in place from construction.
        initStyle()
    }

    fun initStyle() {
        applyStyle()
    }

    fun applyStyle() {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DyteDimens.dp(DyteTheme.radius().get(10)).toFloat()
        drawable.setColor(DyteTheme.colors().background())
        drawable.setStroke(
            DyteDimens.dp(DyteTheme.border().get(10)).toInt(),
            DyteTheme.colors().background()
        )
        background = drawable
        setTextColor(DyteTheme.colors().icon())
        setTypeface(Typeface.DEFAULT_BOLD)
    }
}
