package app.misc

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring further clicks that come within [intervalMillis] of the last one. */
fun View.setDebouncedClick(intervalMillis: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            action(it)
        }
    }
}
