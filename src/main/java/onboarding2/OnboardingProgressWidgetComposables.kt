/*
 * Holds composable lambdas that forward to the progress widget's icon, empty and indicator
 * renderers, for use as slot content.
 */
package onboarding2

import androidx.compose.runtime.Composable

/** Slot lambdas for the onboarding progress widget. */
internal object OnboardingProgressWidgetComposables {

    val progressWidgetContent = @Composable {
        ProgressWidgetContentLambda.render()
    }

    /**
     * Draws nothing.
     */
    val emptyProgressWidgetContent = @Composable {
        EmptyProgressWidgetLambda.render()
    }

    val progressWidgetIndicatorContent = @Composable {
        ProgressWidgetIndicatorLambda.render()
    }
}
