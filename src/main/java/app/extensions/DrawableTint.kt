package app.extensions

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** A mutated copy of this drawable tinted with color; other users of the drawable keep their look. */
fun Drawable.withTint(color: Int): Drawable =
    DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }
