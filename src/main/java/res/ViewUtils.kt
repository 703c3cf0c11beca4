package res

import android.view.View

/**
 * Pixel helpers of the meeting UI kit's views.
 */
object ViewUtils {
    /** The density of the view's display: pixels per dp. */
    fun density(view: View): Float = view.resources.displayMetrics.density

    fun dpToPx(dp: Float, density: Float): Float = dp * density
}
