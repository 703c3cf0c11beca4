/*
 * Renders the body of a payment result dialog. One flag picks the illustration, title and message.
 * A failure also adds a full-width button that calls onDismiss, but the success variant has no
 * button, so nothing here calls onDismiss after a successful payment. A rounded surface holds a
 * column that stacks the image-and-text block above that optional button.
 */
package app.payment.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.ui.button.CoreButtonDefaults
import core.ui.button.CoreButton
import app.resources2.DrawableIds
import app.resources2.StringIds

/**
 * Because onDismiss defaults to a no-op, a caller that omits it gets a failure button that does
 * nothing when tapped.
 */
@Composable
fun PaymentDialogResult(
    isSuccess: Boolean,
    onDismiss: () -> Unit = { },
) {
    // Only the resource id is chosen here; painterResource loads it later, inside the inner
    // column.
    val drawable = if (isSuccess) DrawableIds.paymentSuccess else DrawableIds.paymentFailed
    // stringResource must run inside composition, so the title and message are resolved here, once
    // per recomposition.
    val title = stringResource(if (isSuccess) StringIds.paymentSuccessTitle else StringIds.paymentFailedTitle)
    val message = stringResource(if (isSuccess) StringIds.paymentSuccessMessage else StringIds.paymentFailedMessage)

    // The padding adds up to 120dp of horizontal insets: 24dp on each side of the surface, 20dp in
    // the outer column and 16dp in the inner column. On a 360dp-wide container, the title and
    // message therefore wrap at 240dp. The image has no content description, so accessibility
    // services treat it as decorative.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        shape = RoundedCornerShape(14.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = {
                            Image(
                                painter = painterResource(drawable),
                                modifier = Modifier.size(160.dp),
                                contentDescription = null,
                            )

                            Text(
                                text = title,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )

                            Text(
                                text = message,
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                textAlign = TextAlign.Center,
                            )
                        },
                    )

                    // Only a failed payment offers a button.
                    if (isSuccess.not()) {
                        // The button fills the outer column's width, which is the surface width
                        // less 40dp of padding, and it uses the default CoreButton colors.
                        CoreButton(
                            onClick = onDismiss,
                            modifier = Modifier.fillMaxWidth(),
                            colors = CoreButtonDefaults.buttonColors(),
                            content = {
                                Text(text = stringResource(StringIds.paymentFailedButton))
                            },
                        )
                    }
                },
            )
        },
    )
}
