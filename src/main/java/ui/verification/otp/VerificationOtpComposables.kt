/*
 * Holds reusable composable lambdas for the OTP screen: two button labels drawn inside a RowScope
 * from string resources, and a placeholder that renders VerificationOtpScreen.
 */
package ui.verification.otp

import androidx.compose.runtime.Composable
import app.resources2.StringIds
import app.resources2.greenSecondary
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

object VerificationOtpComposables {
    val COREBUTTON_CONTENT: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.coreButtonText))
    }

    /**
     * The text button label takes its colour from the theme's greenSecondary, so it follows the
     * current MaterialTheme colours.
     */
    val TEXTBUTTON_CONTENT: @Composable RowScope.() -> Unit = {
        val contentColor = MaterialTheme.colors.greenSecondary

        Text(stringResource(StringIds.textButtonText), color = contentColor)
    }

    val placeholderContent: @Composable () -> Unit = {
        VerificationOtpScreen()
    }
}
