package app.misc

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The drawable [id] tinted with [tint] (an ARGB int); a mutated copy, so other users keep their colours. */
@Composable
fun tintedDrawable(@DrawableRes id: Int, @ColorInt tint: Int): Drawable? {
    val context = LocalContext.current
    return remember(id, tint) {
        AppCompatResources.getDrawable(context, id)?.mutate()?.apply { setTint(tint) }
    }
}
