/*
 * A stateless registration form that the caller drives. Every field value, error message and
 * username suggestion comes in as a parameter, and every edit, role choice or click goes back out
 * through a callback, so the screen only changes when the caller recomposes it with new values.
 * From top to bottom it shows a title, a student/parent role picker, full name, username and
 * password fields, and an animated list of username suggestions. Below those come a terms link, a
 * submit button, and links for login and support. The terms and support links open fixed web pages
 * through openUrl, using the Context captured during composition.
 */
package ui.register.widget

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.resources2.StringIds
import app.resources2.bodyMedium
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingWide
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.heading5
import app.resources2.primaryDark
import app.ui.widget.SpacerVertical
import app.util2.openUrl
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import core.ui.button.CoreButton
import textfield.AppTextField

@Composable
fun registerCard(
    fullName: String,
    username: String,
    registerAsSelectedId: String, // student/parent
    password: String,
    fullNameError: String? = null,
    usernameError: String? = null,
    passwordError: String? = null,
    usernameSuggestions: List<String> = emptyList(),
    onFullNameChange: (String) -> Unit = { },
    onUsernameChange: (String) -> Unit = { },
    onRoleSelected: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = { },
    onLoginClick: () -> Unit = { },
    onSubmitClick: () -> Unit = { },
) {
    // Only the exact id "student" passes true. Any other value passes false, including "parent",
    // an empty string or an unknown id.
    val selectStudent = registerAsSelectedId == "student"
    // The Context is read here because composition locals can only be read in composable scope.
    // The clickable lambdas below are not composable, so they use this captured value.
    val context = LocalContext.current

    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(StringIds.registerTitle),
            style = MaterialTheme.typography.heading5
        )
        // Clicks only report "student" or "parent" upward. The highlighted option changes only
        // after the caller passes a new registerAsSelectedId back in.
        registerTypeWidget(
            selected = selectStudent,
            onFirstClick = { onRoleSelected("student") },
            onSecondClick = { onRoleSelected("parent") },
        )
        SpacerVertical(chipSpacingXLarge)

        AppTextField(
            value = fullName,
            onValueChange = onFullNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(StringIds.fullNameLabel),
            singleLine = true,
            errorText = fullNameError,
            placeholder = stringResource(StringIds.fullNamePlaceholder),
            helperText = stringResource(StringIds.fullNameHelper),
            hasInput = fullName.isNotEmpty()
        )
        SpacerVertical(chipSpacingXSmall)

        AppTextField(
            value = username,
            onValueChange = onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(StringIds.usernameLabel),
            singleLine = true,
            errorText = usernameError,
            placeholder = stringResource(StringIds.usernamePlaceholder),
            helperText = stringResource(StringIds.usernameHelper),
            hasInput = username.isNotEmpty()
        )
        SpacerVertical(chipSpacingXSmall)

        // The suggestions block animates in when the list goes from empty to non-empty, and
        // animates out when it goes back. Because its XLarge spacer is inside this block, that
        // extra gap only exists while suggestions are shown.
        AnimatedVisibility(visible = usernameSuggestions.isNotEmpty()) {
            Column {
                UsernameSuggestionCard(
                    currentUsername = username,
                    suggestions = usernameSuggestions,
                    onValueChange = { onUsernameChange(it) },
                    modifier = Modifier.fillMaxWidth()
                )
                SpacerVertical(chipSpacingXLarge)
            }
        }

        // Unlike the name and username fields, the password field has no helper text. Its input is
        // shown through the PASSWORD transformation.
        AppTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            visualTransformation = TextFieldType.PASSWORD,
            label = stringResource(StringIds.passwordLabel),
            singleLine = true,
            errorText = passwordError,
            placeholder = stringResource(StringIds.passwordPlaceholder),
            hasInput = password.isNotEmpty()
        )
        SpacerVertical(chipSpacingMedium)

        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(StringIds.termsPrefix),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(StringIds.termsOfService),
                    color = MaterialTheme.colors.primaryDark,
                    modifier = Modifier.clickable {
                        // This click uses the context captured above, not a fresh LocalContext
                        // lookup.
                        openTermsOfService(context)
                    },
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        SpacerVertical(chipSpacingXSmall)

        // onSubmitClick fires whatever the error parameters hold, so any blocking of invalid input
        // is up to the caller. The button content is a fixed lambda from
        // RegisterCardWidgetSingletons, so it does not change with form state.
        CoreButton(
            onClick = onSubmitClick,
            modifier = Modifier.fillMaxWidth(),
            content = RegisterCardWidgetSingletons.iconButtonLambda,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerVertical(chipSpacingXLarge)

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(StringIds.loginPrompt) + " ",
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(StringIds.login),
                    color = MaterialTheme.colors.primaryDark,
                    modifier = Modifier.clickable { onLoginClick() },
                    style = MaterialTheme.typography.heading5
                )
            }
            SpacerVertical(chipSpacingWide)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The support prompt gets the same trailing space so it stays apart from its link.
                Text(
                    text = stringResource(StringIds.supportPrompt) + " ",
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(StringIds.contactSupport),
                    color = MaterialTheme.colors.primaryDark,
                    modifier = Modifier.clickable { openSupportPage(context) },
                    style = MaterialTheme.typography.heading5
                )
            }
        }
    }
}

/**
 * Opens the fixed terms-of-service page through openUrl, using the Context passed by the
 * composable.
 */
private fun openTermsOfService(context: Context) {
    openUrl(context, "https://learning-app.example/terms-of-service")
}

/**
 * Opens the fixed support page through openUrl in the same way as the terms link.
 */
private fun openSupportPage(context: Context) {
    openUrl(context, "https://question.learning-app.example/support")
}
