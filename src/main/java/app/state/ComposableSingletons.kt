/*
 * Holds composable lambdas as top-level values: two put a label from string resources into a row,
 * such as a button's content, and one shows VerificationMethodScreen with a hard-coded
 * ScreenState.
 */
package app.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

internal val coreButtonLambda: @Composable RowScope.() -> Unit =
    @Composable { Text(stringResource(StringIds.primary_button_label)) }

internal val coreOutlinedButtonLambda: @Composable RowScope.() -> Unit =
    @Composable { Text(stringResource(StringIds.secondary_button_label)) }

// Screen shown with a fixed sample state
internal val screenLambda: @Composable () -> Unit = @Composable {
    VerificationMethodScreen(
        remember {
            // remember keeps one ScreenState across recompositions, so this apply block runs only
            // on first composition.
            ScreenState().apply {
                title = "Verification Method"
                subtitle = "Enter your email address or phone number to reset your password"
                isLoading = true
                isVisible = true
            }
        }
    )
}
