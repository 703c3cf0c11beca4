/*
 * Holds two composable lambdas: a white label for the profile form button, and a profile form
 * widget built on a sample view model whose callbacks all do nothing. The form lambda fills a few
 * text fields on a new ProfileFormViewModel and then hands it to ProfileFormWidget.
 */
package app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import app.resources2.StringIds

object ProfileFormComposables {

    // Label shown inside the form's CoreButton
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.profile_form_button),
            color = Color.White
        )
    }

    // Form filled with sample data and no-op callbacks
    val formContent: @Composable () -> Unit = {
        val sampleVM =
            ProfileFormViewModel().apply {
                // Only these four fields are set; phone, dob, address and the other fields keep
                // their empty-string or null defaults.
                fullName = "Alex Sample"
                username = "alex"
                displayName = "alex"
                email = "sample@mail.example"

            }

        ProfileFormWidget(
            viewModel = sampleVM,
            onFirstField = {},
            onSecondField = {},
            onThirdField = {},
            onFourthField = {},
            onFifthField = {},
            onSixthField = {},
            onSeventhField = {},
            onEighthField = {},
            onNinthField = {},
            onTenthField = {},
            fifthAction = {},
            fourthAction = {}
        )
    }

}
