package app.snackbar

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import c0.n0_2
import app.resources2.AppSizes

object SnackBarDefaults {
    /**
     * Fills the width and 90% of the available height, with horizontal padding keeping the bar off
     * the side edges.
     */
    val contentModifier =
        n0_2.a(n0_2.c(Modifier.fillMaxWidth().fillMaxHeight(0.9f)))
            .padding(horizontal = AppSizes.size20)
}
