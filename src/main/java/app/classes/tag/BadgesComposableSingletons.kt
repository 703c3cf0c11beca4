/*
 * Two fixed composable lambdas. One shows the badges empty state at full width with vertical
 * scrolling, inside an animated-visibility scope. The other shows the badges screen with its own
 * view model.
 */
package app.classes.tag

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object BadgesComposableSingletons {

    val emptyStateContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        BadgesEmptyState(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        )
    }


    /**
     * A new BadgesViewModel is built each time this lambda runs, rather than taken from a
     * ViewModelProvider.
     */
    val badgesScreenContent: @Composable () -> Unit = {
        showBadgesScreen(BadgesViewModel())
    }
}
