package res

import android.content.res.Resources
import com.prirevel.app.R
import kotlin.math.roundToInt

/**
 * Sizes of the meeting UI kit: dp to pixels at the system's display density, and its dimens.
 */
object DyteDimens {
    val polls_item_spacing = R.dimen.polls_item_spacing

    /** dp to whole pixels. */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    /** dp to pixels, unrounded (corner radii). */
    fun toPixels(value: Int): Float = value * Resources.getSystem().displayMetrics.density
}
