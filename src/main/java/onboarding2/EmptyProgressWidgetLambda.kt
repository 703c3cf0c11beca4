package onboarding2

import androidx.compose.runtime.Composable

/** Empty slot content for the onboarding progress widget. */
internal object EmptyProgressWidgetLambda {

    /**
     * Draws nothing, for slots that must be filled but stay blank.
     */
    @Composable
    fun render() {
    }
}
