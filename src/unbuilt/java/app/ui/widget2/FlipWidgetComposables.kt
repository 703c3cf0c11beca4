package app.ui.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import r0.b
import r0.q0_2

// Composable lambdas hoisted out of FlipWidget.kt
object FlipWidgetComposables {

    /**
     * Both emit no UI.
     */
    val component: @Composable () -> Unit = @Composable {}
    val any: @Composable () -> Unit = @Composable {}

    /**
     * Back and front share layout and text style and differ only in background and label, so a
     * change to one belongs in the other.
     */
    val back: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .f()
                .background(Color.b()),
            contentAlignment = Alignment.e(),
        ) {
            // The label is a fixed string and is not read from CardSide.
            b(
                "Back",
                style = q0_2.c().h()
            )
        }
    }

    val front: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .f()
                .background(Color.e()),
            contentAlignment = Alignment.e(),
        ) {
            b(
                "Front",
                style = q0_2.c().h()
            )
        }
    }
}
