/*
 * Helpers shared by the painter: a Drawable's intrinsic size as a Compose Size, which is
 * Unspecified when either dimension is negative, and one main-thread Handler created on first use.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import android.graphics.drawable.Drawable
import android.os.Handler

private val lazyMainHandler = lazy(LazyThreadSafetyMode.NONE, ::MainHandlerFactory)

internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }

internal fun getMainHandler(): Handler = lazyMainHandler.value
