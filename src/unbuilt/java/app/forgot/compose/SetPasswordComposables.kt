package app.forgot.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import c0.c0_2

object SetPasswordComposables {
    /**
     * Kept as a property so the button gets one shared lambda.
     */
    val buttonContent: @Composable c0_2.() -> Unit = {
        Text(text = stringResource(StringIds.submitButton))
    }

    /**
     * Every callback is a no-op, so input only changes local state.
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
