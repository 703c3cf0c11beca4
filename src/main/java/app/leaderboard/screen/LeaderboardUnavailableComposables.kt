/*
 * Holds composable pieces for the unavailable leaderboard: a button label and a screen rendered
 * from hard-coded placeholder state, which lambda3 wraps in a Surface.
 */
package app.leaderboard.screen

import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.resources2.StringIds
import androidx.compose.foundation.layout.RowScope
import app.leaderboard.model.LeaderboardState
import androidx.compose.ui.res.stringResource

internal object LeaderboardUnavailableComposables {
    /**
     * It runs with RowScope as its receiver, which matches a button's content slot; the label
     * names the scope.
     */
    var lambda1: @Composable RowScope.() -> Unit = @Composable ComposeCoreButtonScope@{
        Text(
            text = stringResource(id = StringIds.leaderboardUnavailableButton)
        )
    }

    /**
     * Three placeholder entries with fixed image URLs and literal labels; no live data is read.
     */
    var lambda2: @Composable () -> Unit = {
        LeaderboardUnavailableScreen(
            state = LeaderboardState.Placeholder(
                entries = listOf(
                    LeaderboardState.Placeholder.LeaderboardPlaceholderState("https://picsum.photos/237/300.jpg"),
                    LeaderboardState.Placeholder.LeaderboardPlaceholderState("https://picsum.photos/238/300.jpg"),
                    LeaderboardState.Placeholder.LeaderboardPlaceholderState("https://picsum.photos/239/300.jpg"),
                ),
                yearLabel = "schoolName",
                userImageUrl = "fullname"
            )
        )
    }

    /**
     * Wraps lambda2 in a Surface so it draws on the theme's surface background.
     */
    var lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }
}
