package app.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The drawable [id] as a view Drawable (vectors included), for the fields that take one. */
@Composable
fun drawableResourceIc(@DrawableRes id: Int): Drawable? {
    val context = LocalContext.current
    return remember(id) { AppCompatResources.getDrawable(context, id) }
}
