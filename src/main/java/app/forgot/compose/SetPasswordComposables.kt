/*
 * Holds reusable composable lambdas that the password screen and its callers pass around as
 * content slots.
 */
package app.forgot.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import androidx.compose.foundation.layout.RowScope

object SetPasswordComposables {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.submitButton))
    }

    /**
     * Renders SetPasswordScreen with every callback a no-op, so typing and submitting only change
     * the screen's own local state.
     */
    val screenContent: @Composable () -> Unit = {
        SetPasswordScreen(
            onClickBack = { },
            onClickChange = { _, _ -> },
            onPasswordChange = {},
            onConfirmationChange = {},
        )
    }
}
