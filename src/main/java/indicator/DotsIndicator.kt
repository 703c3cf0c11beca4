package indicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.compose.ItemRenderer

/**
 * Page dots under a pager: the renderer draws dotCount dots, reading the pager's current position
 * (page plus the fraction scrolled towards the next one) on each frame.
 */
@Composable
fun DotsIndicator(
    dotCount: Int,
    type: ItemRenderer,
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    dotSpacing: Dp = 8.dp,
    onDotClicked: ((Int) -> Unit)? = null,
) {
    type.RenderItem(
        globalOffsetProvider = { pagerState.currentPage + pagerState.currentPageOffsetFraction },
        modifier = modifier,
        itemsCount = dotCount,
        horizontalPadding = dotSpacing,
        itemClick = onDotClicked,
    )
}
