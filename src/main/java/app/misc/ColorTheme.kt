package app.misc

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Builds card backgrounds from the API's colour strings ("#RRGGBB" or "#AARRGGBB").
 */
object ColorTheme {

    /**
     * Two or more valid colours give a gradient in that orientation, one gives a solid fill;
     * colours that do not parse are skipped. cornerRadiusDp rounds the corners.
     */
    fun toDrawable(
        colors: List<String?>,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR,
        cornerRadiusDp: Float = 0f,
    ): GradientDrawable {
        val parsed = colors.mapNotNull { value ->
            value?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        }
        val drawable = when {
            parsed.size >= 2 -> GradientDrawable(gradientOrientation, parsed.toIntArray())
            else -> GradientDrawable().apply { parsed.firstOrNull()?.let(::setColor) }
        }
        drawable.cornerRadius = cornerRadiusDp * Resources.getSystem().displayMetrics.density
        return drawable
    }
}
