package app.onlineclass.certificate

import G1.j_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import r0.n1_2
import r0.q0_2
import r1.k_2
import app.resources2.StringIds
import resources.ThemeColors
import resources.chipSpacingXLarge

@Suppress("UNUSED_PARAMETER")
object HeaderContentLambda {

    @Composable
    internal fun renderHeader() {
        // Header text from StringIds.certificate_header, spanning the full width with
        // chipSpacingXLarge padding on every side.
        n1_2.b(
            modifier = Modifier
                .padding(chipSpacingXLarge)
                .fillMaxWidth(),
            color = ThemeColors.darkSecondary,
            text = k_2.b(StringIds.certificate_header),
            textAlign = j_2.b.a(),
            style = q0_2.a.c(q0_2.b).e())
    }
}
