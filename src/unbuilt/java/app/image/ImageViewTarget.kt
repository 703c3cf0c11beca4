package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** A [Target] that sets loaded drawables directly on [ImageView]s and starts [Animatable]s. */
open class ImageViewTarget(override val view: ImageView) : DrawableTarget<ImageView>() {

  override fun setDrawable(value: Drawable?) {
    view.setImageDrawable(value)
  }

  override fun getDrawable(): Drawable? {
    return view.drawable
  }

  /**
   * Targets wrapping the same view are equal, so a new target for a reused view matches the old
   * one.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other is ImageViewTarget && view == other.view
  }

  override fun hashCode(): Int {
    return view.hashCode()
  }
}
