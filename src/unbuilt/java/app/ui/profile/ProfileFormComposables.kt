package app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import c0.c0_2
import app.resources2.StringIds

/**
 * Ready-made composable lambdas for the profile form.
 */
object ProfileFormComposables {

    // Label shown inside the form's CoreButton
    val buttonContent: @Composable c0_2.() -> Unit = {
        Text(
            text = stringResource(StringIds.profile_form_button),
            color = Color.h()
        )
    }

    // Form filled with sample data and no-op callbacks
    val formContent: @Composable () -> Unit = {
        val sampleVM =
            ProfileFormViewModel().apply {
                // Only these four fields get sample values; the other fields keep their empty or
                // null defaults. The instance is not remembered, so each recomposition builds a
                // new one.
                fullName = "Alex Sample"
                username = "alex"
                displayName = "alex"
                email = "sample@mail.example"

            }

        ProfileFormWidgetContent(
            viewModel = sampleVM,
            onFullNameChanged = {},
            onUsernameChanged = {},
            onDisplayNameChanged = {},
            onEmailChanged = {},
            onPhoneChanged = {},
            onBioChanged = {},
            onWebsiteChanged = {},
            onLocationChanged = {},
            onJobTitleChanged = {},
            onCompanyChanged = {},
            onBackClick = {},
            onSaveClick = {}
        )
    }

}
