/*
 * Holds fixed composable lambdas: two render button label text from string resources inside a row
 * scope, and one renders the goal edit screen.
 */
package app.goal.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

/**
 * # GoalEditComposables
 *
 * Composable artifacts for [GoalEditScreen] presentation.
 */
internal object GoalEditComposables {
    /**
     * Label content for a primary button slot, read from the goal edit string resources.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.goal_edit_button_label))
    }

    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.goal_edit_text_button_label))
    }

    /**
     * Passes a newly constructed PaymentDialogViewModel to GoalEditScreen each time this lambda
     * runs.
     */
    val contentLambda: @Composable () -> Unit = {
        GoalEditScreen(PaymentDialogViewModel())
    }
}
