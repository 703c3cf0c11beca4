/*
 * Draws a scrollable form for choosing a new password, with a back header, a description, a
 * password field, a confirmation field and a submit button. Each keystroke is reported upward
 * through the change callbacks and also stored in remembered local state, which the screen reads
 * back as the field text. Pressing the button compares the two stored strings. Only on a match
 * does onClickChange receive them, and the result of the comparison drives the mismatch error
 * under the confirmation field.
 */
package app.forgot.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import core.ui.button.CoreButton
import app.resources2.StringIds
import app.resources2.getChipSpacingWide
import app.resources2.subtitleColor
import app.resources2.subtitleStyle
import app.ui.common.Toolbar as BackHeader
import app.ui.common.AppScaffold as ScreenContainer
import textfield.AppTextField
import app.ui.widget.SpacerVertical
import androidx.compose.foundation.layout.systemBarsPadding
import com.prirevel.app.core.ui.widget.text_field.TextFieldType

@Composable
fun SetPasswordScreen(
    onClickBack: () -> Unit,
    onClickChange: (String, String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmationChange: (String) -> Unit,
) {
    // Kept locally rather than taken from the caller, so the fields keep their text across
    // recompositions even when the callbacks do nothing with it.
    var password by remember { mutableStateOf("") }
    var confirmation by remember { mutableStateOf("") }
    // Set only by the button; while it is false no mismatch error shows, so editing the fields
    // alone never makes the error appear or disappear.
    var changed by remember { mutableStateOf(false) }

    // The scroll modifier sits on the container, so the whole form scrolls as one when it is
    // taller than the window.
    ScreenContainer(
        modifier = Modifier.systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = getChipSpacingWide()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SpacerVertical(32.dp)
            BackHeader(
                onClickBack = onClickBack,
                text = stringResource(StringIds.title),
                modifier = Modifier.fillMaxWidth(),
            )
            SpacerVertical(24.dp)
            Text(
                text = stringResource(StringIds.description),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.subtitleColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitleStyle,
            )
            SpacerVertical(24.dp)

            // The caller is notified before local state is updated, and both happen on every
            // change, including clearing the field to empty.
            AppTextField(
                text = password,
                onTextChange = {
                    onPasswordChange(it)
                    password = it
                },
                modifier = Modifier.fillMaxWidth(),
                fieldType = TextFieldType.PASSWORD,
                hint = stringResource(StringIds.passwordLabel),
                required = true,
                errorText = null,
                helperText = stringResource(StringIds.passwordHint),
            )

            SpacerVertical(24.dp)
            AppTextField(
                text = confirmation,
                onTextChange = {
                    onConfirmationChange(it)
                    confirmation = it
                },
                modifier = Modifier.fillMaxWidth(),
                fieldType = TextFieldType.PASSWORD,
                hint = stringResource(StringIds.confirmationLabel),
                required = true,
                errorText = if (changed) {
                    // Shown after a failed submit; for example, password "abc1" and confirmation
                    // "abc2" set changed to true, and the message stays until a later press finds
                    // the two equal.
                    stringResource(StringIds.passwordMismatchError)
                } else {
                    null
                },
                helperText = stringResource(StringIds.confirmationHint),
            )

            SpacerVertical(24.dp)
            // Two empty fields count as a match because "" equals "", so onClickChange is called
            // with two empty strings and the error is cleared.
            CoreButton(
                onClick = {
                    if (password == confirmation) {
                        onClickChange(password, confirmation)
                    }
                    changed = password != confirmation
                },
                modifier = Modifier.fillMaxWidth(),
                content = SetPasswordComposables.buttonContent,
            )
        }
    }
}
