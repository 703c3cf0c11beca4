/*
 * Holds composable lambdas for the notification screen. One shows the empty state, full width and
 * vertically scrollable. The other shows the notification screen with no-op callbacks.
 */
package app.ui.notification

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object NotificationComposables {

    val animatedContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        NotificationEmptyState(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()));
    }

    /**
     * Builds a NotificationViewModel with its constructor each time this lambda runs, not through
     * a ViewModelProvider.
     */
    val contentLambda: @Composable () -> Unit = {
        showNotificationScreen(NotificationViewModel(), {}, {});
    }



    fun getAnimatedContent(): @Composable AnimatedVisibilityScope.() -> Unit{
        return animatedContentLambda;
    }




}
