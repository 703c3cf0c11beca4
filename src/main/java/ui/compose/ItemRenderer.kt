package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

abstract class ItemRenderer
{
    // The span adjustment is a lambda, so implementations read it on demand.
    @Composable
    abstract fun renderItem(
        spanAdjustForFullySpannedItems: () -> Float,
        modifier: Modifier,
        index: Int,
        span: Float,
        onSelected: (Int) -> Unit)
}
