package uikit

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Size and text helpers of the meeting UI kit's views, used inside `with(SpacingItemDecoration)`.
 */
object SpacingItemDecoration {
    /** dp to pixels, at the system's display density. */
    val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The first letters of the first and last words, upper case: "Sam Lee" gives "SL". */
    val String.initials: String
        get() {
            val words = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            return when {
                words.isEmpty() -> ""
                words.size == 1 -> words[0].take(1).uppercase()
                else -> (words.first().take(1) + words.last().take(1)).uppercase()
            }
        }
}
