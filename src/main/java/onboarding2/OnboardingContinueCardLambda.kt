/*
 * Supplies the localized continue label shown inside the onboarding continue button.
 */
package onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

/** Label content of the onboarding continue button. */
internal object OnboardingContinueCardLambda {

    @Composable
    fun render(scope: RowScope) {
        // The text is resolved from string resources, so it follows the device locale.
        Text(
            stringResource(StringIds.onboarding_continue)
        )
    }
}
