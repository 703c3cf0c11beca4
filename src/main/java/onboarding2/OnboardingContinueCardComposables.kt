package onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Slot lambdas for the onboarding continue card. */
internal object OnboardingContinueCardComposables {

    /**
     * Stored once, so callers always pass the same lambda instance.
     */
    val onboardingContinueCardContent: @Composable RowScope.() -> Unit = {
        OnboardingContinueCardLambda.render(this)
    }
}
