/*
 * Keeps composable lambdas for a two-sided widget as values: two empty ones plus a front and a
 * back face. Each face fills all available space with a solid colour, grey for the front and blue
 * for the back. Each face centres a label naming its side in the h4 style, so the two faces are
 * told apart by both colour and text.
 */
package app.ui.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

// Composable lambdas hoisted out of FlipWidget.kt
object FlipWidgetComposables {

    val component: @Composable () -> Unit = @Composable {}
    val any: @Composable () -> Unit = @Composable {}

    val back: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Blue),
            contentAlignment = Alignment.Center,
        ) {
            // MaterialTheme.typography is read from the nearest enclosing MaterialTheme, so the
            // label's font and size follow the theme around the caller.
            Text(
                "Back",
                style = MaterialTheme.typography.h4
            )
        }
    }

    val front: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "Front",
                style = MaterialTheme.typography.h4
            )
        }
    }
}
