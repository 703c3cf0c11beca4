package app.onlineclass.certificate

import Hg.d_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.e_2
import resources.ThemeColors

@Suppress("UNUSED_PARAMETER")
object ImageContentLambda {

    @Composable
    internal fun renderImage(scope: e_2, it: d_2.b_2) {
        // Draws a full-width strip, sized by H1.i_2.n(16), filled with ThemeColors.greenSecondary.
        Spacer(modifier = Oj.i_2.b(Modifier
            .fillMaxWidth()
            .size(H1.i_2.n(16))
            .background(ThemeColors.greenSecondary)
        ))
    }
}
