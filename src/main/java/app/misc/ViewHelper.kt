package app.misc

import android.os.SystemClock
import android.view.View

object ViewHelper {

    /** Taps closer together than this, in milliseconds, count as one. */
    private const val SAFE_CLICK_INTERVAL = 1000L

    /**
     * Sets a click listener that ignores a tap coming within [SAFE_CLICK_INTERVAL] of the last
     * accepted one, so a double tap does not run [action] twice.
     */
    fun setSafeOnClickListener(view: View, action: (View) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= SAFE_CLICK_INTERVAL) {
                lastClickTime = now
                action(clicked)
            }
        }
    }
}
