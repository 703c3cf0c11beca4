/*
 * Renders the body of a verification success dialog inside the app theme. A Surface with 10dp
 * rounded corners holds a fixed green header with a check icon, title and message. Below the
 * header come the note and a full-width button. All text comes from the VerificationUiModel, and
 * the only behaviour is the button, which calls buttonAction.
 */
package app.verification.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res2.ViewIds
import app.resources2.chipSpacingXLarge
import app.resources2.coreAppTheme
import app.resources2.lightPrimary
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton
import verification.VerificationUiModel

/**
 * modifier applies only to the outer Surface, not the inner columns. buttonAction defaults to
 * doing nothing, so the button has no effect unless a caller passes one.
 */
@Composable
fun VerificationSuccessDialog(
    param: VerificationUiModel,
    modifier: Modifier = Modifier,
    buttonAction: () -> Unit = {}) {
    coreAppTheme {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header fills the dialog width with a hard-coded background colour rather
                // than a theme colour. It centres its content inside 35dp of padding.
                Column(
                    modifier = Modifier
                        .background(Color(0xFF64C784))
                        .fillMaxWidth()
                        .padding(35.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The content description "check" is what accessibility services read for this
                    // icon.
                    Image(
                        painter = painterResource(ViewIds.ic_check),
                        contentDescription = "check",
                        modifier = Modifier.size(85.dp),
                    )
                    // Both header texts use the theme's lightPrimary colour. The note below sets
                    // no colour and takes the content colour that the Surface provides.
                    Text(
                        text = param.title,
                        color = MaterialTheme.colorScheme.lightPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displayLarge
                    )
                    Text(
                        text = param.message,
                        color = MaterialTheme.colorScheme.lightPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(35.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = param.note,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    SpacerVertical(chipSpacingXLarge)

                    // The label is the model's buttonText. Tapping runs buttonAction directly, and
                    // nothing else, such as closing the dialog, happens here.
                    CoreButton(
                        onClick = buttonAction,
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(
                                text = param.buttonText,
                            )
                        }
                    )
                }
            }
        }
    }
}
