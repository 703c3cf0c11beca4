package onboarding2

import androidx.compose.runtime.Composable

/** Slot content that draws the onboarding progress widget. */
internal object ProgressWidgetIndicatorLambda {

    @Composable
    fun render() {
        // Fixed preview state, never completed or loading.
        OnboardingProgressWidget()
    }
}
