/*
 * Supplies the loading slot for a Coil subcompose image: a full-width 16 dp bar in the theme's
 * shimmer colour with a shimmer effect on top. Because it is a val in an object, every image that
 * uses it gets the same lambda instance.
 */
package app.learningmodule2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import app.shimmer.shimmer
import app.resources2.AppTheme

internal object LearningModuleSingletons {

    // Placeholder bar shown while an image is loading
    val learningModuleContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(AppTheme.colors.shimmerBackground)
                .shimmer()
        )
    }
}
