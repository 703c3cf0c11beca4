package app.logging

import android.util.Log

/**
 * Writes to the Android log under the given tag.
 */
object Logger2 {

    @JvmStatic
    fun error(message: String, throwable: Throwable? = null, tag: String = "App") {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun log(message: String, tag: String = "App") {
        Log.d(tag, message)
    }
}
