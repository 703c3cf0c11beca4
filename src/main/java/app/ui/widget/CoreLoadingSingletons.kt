/*
 * Holds one shared composable lambda that shows the loading view stretched to full width.
 */
package app.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CoreLoadingSingletons {

    val fullWidthLoading: @Composable () -> Unit = {
        CoreLoading(Modifier.fillMaxWidth())
    }

}
