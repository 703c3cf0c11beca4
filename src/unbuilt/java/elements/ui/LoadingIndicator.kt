/*
 * Draws a circular progress spinner centered in a box, sized from LoadingDimens resources.
 * BottomSheetLoadingIndicator is that spinner stretched to full width, with a fixed height taken
 * from the sheetHeight dimension.
 */
package elements.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import dimens.LoadingDimens

@Composable
internal fun BottomSheetLoadingIndicator(modifier: Modifier = Modifier) {
    val dimensions = LoadingDimens
    LoadingIndicator(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = dimensions.sheetHeight))
    )
}

/**
 * The spinner keeps its own fixed size, and the modifier sizes only the surrounding Box, which
 * centers it. The color defaults to the theme's onSurface.
 */
@Composable
internal fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    val dimensions = LoadingDimens
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = dimensions.indicatorSize)),
            color = color,
            strokeWidth = dimensionResource(id = dimensions.strokeWidth)
        )
    }
}
