/*
 * Keeps three composable lambdas as fields of one object so each is built once and reused: a
 * SpacerComposable given AppSizes.spacerSize through Modifier.r, an empty slot, and a Refresh
 * label for button content.
 */
package app.quiz.result

import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.CoreButtonScope
import composables.SpacerComposable
import app.resources2.AppSizes
import text.renderText

internal object ComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        SpacerComposable(Modifier.r(AppSizes.spacerSize))
    }

    val lambda2: @Composable () -> Unit = {
    }

    val lambda3: @Composable CoreButtonScope.() -> Unit = {
        renderText(
            text = "Refresh",
        )
    }
}
