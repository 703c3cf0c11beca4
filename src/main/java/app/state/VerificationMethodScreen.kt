/*
 * Draws a stateless verification-method screen: every value it shows comes from the passed
 * ScreenState, and every user action goes out through a callback, so nothing changes on screen
 * until the caller supplies a new state. The s.isLoading flag drives both the radio selection and
 * which input field appears, which keeps the two in step. The public screen builds the layout, and
 * the private helpers render the selector rows and the two text fields from that same state.
 */
package app.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import radio.CoreRadioButton
import app.ui.common.Toolbar as ScreenHeader
import app.ui.common.AppScaffold as ScreenScaffold
import app.resources2.StringIds
import app.resources2.bodyLarge
import app.resources2.chipSpacingTiny2
import app.resources2.chipSpacingWide
import app.resources2.chipSpacingXLarge
import app.resources2.neutralGrey1
import app.ui.widget.SpacerVertical
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton
import textfield.AppTextField

/**
 * Every parameter has a default, so the screen can be called with no arguments and then shows an
 * empty ScreenState with callbacks that do nothing.
 */
@Composable
fun VerificationMethodScreen(
    s: ScreenState = ScreenState(),
    onEmailSelected: () -> Unit = {},
    onPhoneSelected: () -> Unit = {},
    onPhoneChanged: (String) -> Unit = {},
    onEmailChanged: (String) -> Unit = {},
    onContinue: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Compose applies modifiers in order, so imePadding comes before verticalScroll; the
    // scrollable area shrinks when the keyboard opens and the fields can still be scrolled into
    // view.
    ScreenScaffold(
        modifier = Modifier
            .imePadding()
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // All children share the chipSpacingWide side padding set here, so the header, fields and
        // buttons line up at the same width.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = chipSpacingWide)
        ) {
            SpacerVertical(height = 32.dp)

            // Header with back button
            ScreenHeader(
                onClickBack = onBack,
                text = s.title,
                modifier = Modifier.fillMaxWidth()
            )
            SpacerVertical(height = 24.dp)

            // Subtitle
            Text(
                text = s.subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.neutralGrey1,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            SpacerVertical(height = 24.dp)

            // Method selection
            MethodSelectors(s, onEmailSelected, onPhoneSelected)

            // Input field based on selected method
            if (s.isLoading) {
                PhoneNumberInput(s, onPhoneChanged, modifier = Modifier.fillMaxWidth())
            } else {
                EmailInput(s, onEmailChanged, modifier = Modifier.fillMaxWidth())
            }

            // Continue button
            SpacerVertical(height = chipSpacingXLarge)
            CoreButton(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = "Continue")
            }

            // Back button (optional)
            if (s.isVisible) {
                SpacerVertical(height = chipSpacingXLarge)
                CoreOutlinedButton(
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = "Back")
                }
            }

            SpacerVertical(height = chipSpacingTiny2)
        }
    }
}

/**
 * Both rows read s.isLoading, one of them negated, so exactly one radio is selected at any time.
 */
@Composable
private fun MethodSelectors(
    s: ScreenState,
    onEmailSelected: () -> Unit,
    onPhoneSelected: () -> Unit
) {
    Column {
        MethodSelectorItem(
            text = stringResource(StringIds.phoneNumber),
            selected = s.isLoading,
            onClick = onEmailSelected
        )
        MethodSelectorItem(
            text = stringResource(StringIds.email),
            selected = !s.isLoading,
            onClick = onPhoneSelected
        )
    }
}

@Composable
private fun MethodSelectorItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The row and the radio button get the same onClick, so tapping either the label or the circle
    // fires one handler.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CoreRadioButton(
            selected = selected,
            onClick = onClick
        )
        Text(text = text)
    }
}

@Composable
private fun EmailInput(s: ScreenState, onEmailChanged: (String) -> Unit, modifier: Modifier = Modifier) {
    // The field shows s.message and only reports edits through onEmailChanged, so typed text
    // appears only after the caller writes it back into the state.
    AppTextField(
        value = s.message,
        onValueChange = onEmailChanged,
        modifier = modifier,
        type = TextFieldType.TEXT,
        label = stringResource(StringIds.email),
        singleLine = true,
        placeholder = stringResource(StringIds.emailPlaceholder),
        supportingText = stringResource(StringIds.emailSupportingText)
    )
}

@Composable
private fun PhoneNumberInput(s: ScreenState, onPhoneChanged: (String) -> Unit, modifier: Modifier = Modifier) {
    // This field reads s.input instead and uses TextFieldType.PHONE, so the phone and email values
    // are kept in separate state fields.
    AppTextField(
        value = s.input,
        onValueChange = onPhoneChanged,
        modifier = modifier,
        type = TextFieldType.PHONE,
        label = stringResource(StringIds.phoneNumber),
        singleLine = true,
        placeholder = stringResource(StringIds.phoneNumberPlaceholder),
        supportingText = stringResource(StringIds.phoneNumberSupportingText)
    )
}
