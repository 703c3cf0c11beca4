package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CancellationException

/** Loads the image at [url] as a software bitmap; null when it cannot be loaded. */
suspend fun Context.loadBitmapSafely(url: String): Bitmap? =
    try {
        val request = ImageRequest.Builder(this).data(url).allowHardware(false).build()
        (imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
