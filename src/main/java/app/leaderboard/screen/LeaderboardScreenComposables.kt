/*
 * Holds two identical composables, each a horizontal spacer of chipSpacingXLarge width.
 */
package app.leaderboard.screen

import androidx.compose.runtime.Composable
import app.resources2.chipSpacingXLarge
import app.ui.widget.SpacerHorizontal

internal object LeaderboardScreenComposables {
    var lambda1: @Composable () -> Unit = {
        SpacerHorizontal(width = chipSpacingXLarge)
    }

    /**
     * Same spacer as lambda1, kept as its own instance.
     */
    var lambda2: @Composable () -> Unit = {
        SpacerHorizontal(width = chipSpacingXLarge)
    }
}
