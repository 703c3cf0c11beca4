package app.image

import android.graphics.drawable.Drawable

/** Represents a Target to load an image into. */
interface Target {
  /** Called when a load completes successfully. */
  fun onResourceReady(result: Drawable?) {}

  /** Called prior to a load starting. */
  fun onLoadStarted(placeholder: Drawable?) {}

  /** Called when a load fails. */
  fun onLoadFailed(error: Drawable?) {}
}
