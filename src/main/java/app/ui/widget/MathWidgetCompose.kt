/*
 * Embeds a MathWidget view in Compose under coreAppTheme, passing it the text and the dark-theme
 * flag.
 */
package app.ui.widget

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.resources2.coreAppTheme
import com.prirevel.app.core.ui.widget.MathWidget

@Composable
fun MathWidgetCompose(modifier: Modifier = Modifier, darkTheme:Boolean = true, text:String) {
    // dark theme follows the system only when allowed
    coreAppTheme(if (darkTheme) isSystemInDarkTheme() else false) {
        // factory builds the view once, while update runs again on recomposition to reapply the
        // text and force-dark setting, which applies only on API 29 and up.
        AndroidView(factory = {
            MathWidget(it)
        }, modifier = modifier, update = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.isForceDarkAllowed = darkTheme
            it.setText(text)
        })
    }
}
