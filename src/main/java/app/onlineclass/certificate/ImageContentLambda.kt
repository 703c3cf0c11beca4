/*
 * Draws the placeholder shown while an image loads. Both parameters are ignored, so every loading
 * state gets the same green strip.
 */
package app.onlineclass.certificate

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.AppColors

@Suppress("UNUSED_PARAMETER")
object ImageContentLambda {

    /**
     * size(16.dp) comes after fillMaxWidth has fixed the width, so in practice it sets only the
     * 16dp height.
     */
    @Composable
    internal fun renderImage(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Loading) {
        // Draws a full-width 16dp strip filled with greenSecondary.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .size(16.dp)
            .background(AppColors.greenSecondary)
        )
    }
}
