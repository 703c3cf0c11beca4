/*
 * Holds the default modifier for the snack bar's container. It fills the full width and 90% of the
 * height, and keeps clear of the navigation bars and the keyboard.
 */
package app.snackbar

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.resources2.AppSizes

object SnackBarDefaults {
    val contentModifier =
        Modifier.fillMaxWidth().fillMaxHeight(0.9f).navigationBarsPadding().imePadding()
            .padding(horizontal = AppSizes.size20)
}
