/*
 * Builds a Handler bound to the main looper, used for scheduling drawable callbacks.
 */
package app.painter

import android.os.Handler
import android.os.Looper

@Suppress("FunctionName")
internal fun MainHandlerFactory(): Handler = Handler(Looper.getMainLooper())
