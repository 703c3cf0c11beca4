/*
 * Draws a full-width raised card holding one continue button; the button label comes from
 * OnboardingContinueCardComposables, while the caller supplies the click handler and enabled
 * state.
 */
package onboarding2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.ui.button.CoreButton
@Composable
internal fun OnboardingContinueCard(onClick: () -> Unit, enabled: Boolean = true) {
    // An elevation of 10dp draws a shadow so the card reads as raised above the screen.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 10.dp,
    ) {
        Box(
            modifier = Modifier.padding(24.dp),
        ) {
            // Because enabled defaults to true, callers disable the button only by passing false.
            CoreButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                content = OnboardingContinueCardComposables.onboardingContinueCardContent,
            )
        }
    }
}
