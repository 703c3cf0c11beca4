package app.misc

import android.graphics.Color

/**
 * Parses the API's colour strings ("#RRGGBB" or "#AARRGGBB").
 */
object ColorParser {
    /** The colour int, or null when value is null or not a colour. */
    fun parse(value: String?): Int? =
        value?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
