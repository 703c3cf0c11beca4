/*
 * Holds composable lambdas as object-level values, so each is created once and the same instance
 * is reused wherever it is passed.
 */
package ui.register.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds

object RegisterCardWidgetSingletons {
    val iconButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(StringIds.registerCardButtonLabel))
    }

    val studentTextLambda: @Composable (()->Unit) = {
        registerCard("", "", "student", "")
    }
}
