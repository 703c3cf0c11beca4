/*
 * Supplies ready-made composable lambdas: a button label and two full-screen panels that center
 * PaymentDialogResult over the dark primary color, one for success and one for failure.
 */
package app.payment.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.resources2.PrirevelColor
import app.resources2.StringIds

object PaymentDialogResultComposables {
    /**
     * The RowScope receiver (CoreButton content) means this content can only be invoked inside that scope.
     */
    val iconContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.resultDialogButton))
    }

    /**
     * Passes true to PaymentDialogResult, so the result screen renders its success variant.
     */
    val successContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(PrirevelColor.darkPrimary),
            contentAlignment = Alignment.Center
        ) {
            PaymentDialogResult(true)
        }
    }

    /**
     * Same layout as successContent with false passed instead, so any change to the box modifier
     * or alignment must be made in both.
     */
    val failureContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(PrirevelColor.darkPrimary),
            contentAlignment = Alignment.Center
        ) {
            PaymentDialogResult(false)
        }
    }
}
