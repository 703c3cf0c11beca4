/*
 * Tints a drawable in place with an SRC_ATOP color filter, returning it.
 */
package app.extensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

fun Drawable.setTint(color: Int): Drawable = apply {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}
