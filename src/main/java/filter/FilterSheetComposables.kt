/*
 * Supplies fixed content lambdas for the filter sheet's buttons: each one draws a single Text with
 * a localized label from StringIds, for the row-scoped content slot of a button.
 */
package filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

internal object FilterSheetComposables {
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.outlinedButtonLabel)
        )
    }
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.buttonLabel)
        )
    }

}
