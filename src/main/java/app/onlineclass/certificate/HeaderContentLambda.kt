/*
 * Renders the certificate screen's header as centered body2 text in darkSecondary. It takes no
 * input and reads its text from string resources.
 */
package app.onlineclass.certificate

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.StringIds
import app.resources2.AppColors
import app.resources2.AppSizes

@Suppress("UNUSED_PARAMETER")
object HeaderContentLambda {

    /**
     * Padding is applied before fillMaxWidth. The row therefore spans the parent width, while the
     * text is centered within the width left after 16dp is taken from each side.
     */
    @Composable
    internal fun renderHeader() {
        // Header text from StringIds.certificate_header, spanning the full width with
        // 16dp padding on every side.
        Text(
            modifier = Modifier
                .padding(AppSizes.size16)
                .fillMaxWidth(),
            color = AppColors.darkSecondary,
            text = stringResource(StringIds.certificate_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2)
    }
}
