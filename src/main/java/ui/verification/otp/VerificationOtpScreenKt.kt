/*
 * Draws the one-time-code verification screen from an OtpScreenState and passes every user action
 * out through callbacks, keeping no state of its own. The code, phone number and countdown are all
 * read from the state, so a caller changes what is shown by writing to that object, typically from
 * onCodeChanged and its own timer. The countdown in duration decides whether a resend button or a
 * formatted wait time appears.
 */
package ui.verification.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Button as PrimaryButton
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.otp.PinInput
import app.resources2.StringIds
import app.resources2.heading
import app.resources2.screenHorizontalPadding
import app.resources2.sectionSpacing
import app.resources2.textPrimary
import app.resources2.textSecondary
import app.ui.common.AppScaffold as ScreenLayout
import app.ui.common.Toolbar as TopBar
import app.ui.widget.SpacerVertical

/**
 * Every parameter has a default, so the screen can be called bare; a defaulted state is a fresh
 * object on each call, so callers that need entered input kept must pass their own.
 */
@Composable
fun VerificationOtpScreen(
    state: OtpScreenState = OtpScreenState(),
    onCodeChanged: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Scrolling the whole layout keeps the button and resend row reachable when the content is
    // taller than the screen, and systemBarsPadding keeps it clear of the status and navigation
    // bars.
    ScreenLayout(
        Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = screenHorizontalPadding)
        ) {
            SpacerVertical(32.dp)
            TopBar(onDismiss, stringResource(StringIds.verification_title), Modifier.fillMaxWidth())
            SpacerVertical(24.dp)
            SpacerVertical(24.dp)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(StringIds.otp_heading),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.heading
                )
                Text(
                    text = stringResource(StringIds.otp_sent_to, state.phone),
                    color = MaterialTheme.colorScheme.textSecondary,
                    fontSize = 12.sp
                )
            }
            SpacerVertical(sectionSpacing)
            // The screen only reads state.code here; typed digits appear only if onCodeChanged
            // writes them back into the state.
            PinInput(
                modifier = Modifier.fillMaxWidth(),
                pinLength = 6,
                value = state.code,
                onValueChanged = onCodeChanged
            )
            SpacerVertical(sectionSpacing)
            // Tapping only calls onConfirm and passes no code, so the handler has to read the
            // entered digits from the state.
            PrimaryButton(onConfirm, Modifier.fillMaxWidth()) {
                Text(stringResource(StringIds.verify))
            }
            SpacerVertical(sectionSpacing)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(StringIds.otp_not_received))
                // Resending is offered only once the countdown has run out
                if (state.duration == 0) {
                    TextButton(onClick = onCancel) {
                        Text(stringResource(StringIds.resend_code))
                    }
                } else {
                    // Keying remember on duration reformats only when the seconds change, e.g. 125
                    // becomes 2:05.
                    val time = remember(state.duration) { formatDuration(state.duration) }
                    Text(stringResource(StringIds.resend_in, time))
                }
            }
        }
    }
}

/**
 * Minutes are not capped at 59, so 3725 seconds gives 62:05, and seconds are always zero-padded to
 * two digits.
 */
private fun formatDuration(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format("%d:%02d", minutes, remainingSeconds)
}
