package common

import android.util.Log

/**
 * Runs [block] and swallows anything it throws (logged), for side work such as debug logging that
 * must never stop the caller.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Log.w("runSafely", e)
    }
}
