package ui.verification.otp

import androidx.compose.runtime.Composable
import app.resources2.StringIds
import app.resources2.greenSecondary
import c0.c0_2
import r0.n1_2
import r0.q0_2
import r1.k_2

object VerificationOtpComposables {
    val COREBUTTON_CONTENT: @Composable c0_2.() -> Unit = {
        n1_2.b(k_2.b(StringIds.coreButtonText))
    }

    /**
     * Differs from the core button content only in its string and the greenSecondary text colour.
     */
    val TEXTBUTTON_CONTENT: @Composable c0_2.() -> Unit = {
        val contentColor = q0_2.a.greenSecondary

        n1_2.b(k_2.b(StringIds.textButtonText), color = contentColor)
    }

    val placeholderContent: @Composable () -> Unit = {
        VerificationOtpScreen()
    }
}
