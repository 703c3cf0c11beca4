/*
 * Holds two reusable composable button-content lambdas, each rendering one localized Text label.
 */
package me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.resources2.StringIds

object CancelConfirmComposables {

    /**
     * The RowScope receiver lets this lambda serve as a button's content slot; it shows the
     * primary action label.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.primaryActionLabel))
    }

    val cancelOutlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.secondaryActionLabel))
    }
}
