package app.learningmodule2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ImageScope
import app.imageloading.ImageState
import app.resources2.shimmerBackground
import app.shimmer.shimmer
import app.resources2.AppTheme

/**
 * Keeping the lambda in an object gives one stable instance, so every use site shares it instead
 * of allocating a new lambda.
 */
internal object LearningModuleSingletons {

    // Placeholder bar shown while an image is loading
    val learningModuleContent: @Composable ImageScope.(ImageState.Loading) -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(AppTheme.colors.shimmerBackground)
                .shimmer()
        )
    }
}
