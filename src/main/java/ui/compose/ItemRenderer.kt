package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

abstract class ItemRenderer
{
    // The pager offset is a lambda, so implementations read it on demand.
    @Composable
    abstract fun RenderItem(
        globalOffsetProvider: () -> Float,
        modifier: Modifier,
        itemsCount: Int,
        horizontalPadding: Dp,
        itemClick: ((position: Int) -> Unit)?)
}
