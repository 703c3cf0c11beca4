/*
 * Shows a horizontal carousel of quiz subject items taken from a card's news list, with a dots
 * indicator below it. CarouselScreen measures the row, turns a fraction of that width into each
 * item's width, and then uses either a HorizontalPager or a snapping LazyRow. Both paths share one
 * PagerState, and that state drives the DotsIndicator. In the LazyRow path, a pager with empty
 * pages is scrolled to follow the list's first visible index. ItemContent chooses the composable
 * for each item by its type.
 */
package app.quiz.adapter

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.quiz.carousel.ShiftIndicator
import app.quiz.carousel.FullImageCarouselItem as FullImageItem
import app.quiz.carousel.QuizSubjectCarouselTextIllustrationItem
import app.quiz.carousel2.QuizCarouselItem
import app.quiz.carousel2.QuizSubjectCarouselItemTextIllustration as TextIllustrationItem
import app.quiz.carousel2.QuizSubjectCarouselItemFullImage as FullImageCarouselItem
import app.home.cards.NewsListCard
import indicator.DotsIndicator

@Composable
fun CarouselScreen(
    spacing: Int,
    startPadding: Int,
    endPadding: Int,
    widthFraction: Float,
    card: NewsListCard,
    onItemClick: (QuizCarouselItem) -> Unit,
) {
    // Width available to the items, in pixels
    var availableWidth by remember { mutableIntStateOf(0) }
    // availableWidth starts at 0, so items are 0.dp wide until onSizeChanged reports a size and
    // triggers recomposition. For example, 1000 px at a fraction of 0.8 gives 800 px, which is
    // 320.dp at density 2.5.
    val itemWidth = with(LocalDensity.current) { (availableWidth * widthFraction).toDp() }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The page count is read through a lambda, so it follows the current size of card.news,
        // and the indicator shows one dot per item.
        val pagerState = rememberPagerState { card.news.size }
        val contentPadding = createPadding(startPadding, endPadding)

        // Only an exact 1f takes the pager path. Any other fraction, such as 0.8f, uses the
        // LazyRow so that neighbouring items stay partly visible.
        if (widthFraction == 1f) { // one item per page
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { availableWidth = it.width - startPadding - endPadding },
                contentPadding = contentPadding,
                pageSpacing = with(LocalDensity.current) { spacing.toDp() },
            ) { page ->
                val item = card.news.getOrNull(page) ?: return@HorizontalPager

                ItemContent(
                    itemWidth = itemWidth,
                    item = item,
                    onItemClick = onItemClick,
                )
            }
        }
        else {
            // The LazyRow path reports the row's full measured width through onWidthChanged,
            // without subtracting the padding the pager path removes.
            LazyVersion(
                contentPadding = contentPadding,
                spacing = spacing,
                card = card,
                itemWidth = itemWidth,
                pagerState = pagerState,
                onWidthChanged = { availableWidth = it },
                onItemClick = onItemClick,
            )
        }

        // The indicator reads pagerState in both paths, so it stays correct only while that state
        // is kept in step with the visible item.
        Box(modifier = Modifier.fillMaxWidth()) {
            DotsIndicator(
                pagerState.pageCount,
                type = ShiftIndicator(shiftSizeFactor = 6f),
                pagerState = pagerState,
            )
        }
    }
}

@Composable
private fun ItemContent(
    itemWidth: Dp,
    item: QuizCarouselItem,
    onItemClick: (QuizCarouselItem) -> Unit = {},
) {
    // The height comes from the width divided by 2.4615386, so a 320.dp item is about 130.dp tall.
    Box(
        modifier = Modifier
            .width(itemWidth)
            .aspectRatio(2.4615386f),
    ) {
        // This when is a statement, so an item matching neither branch leaves the sized box empty
        // rather than failing.
        when (item) {
            is TextIllustrationItem -> {
                QuizSubjectCarouselTextIllustrationItem(
                    modifier = Modifier.fillMaxSize(),
                    item = item,
                    onClick = { onItemClick(item) },
                )
            }
            is FullImageCarouselItem -> {
                FullImageItem(
                    modifier = Modifier.fillMaxSize(),
                    item = item,
                    onClick = { onItemClick(item) },
                )
            }
        }
    }
}

@Composable
private fun createPadding(
    startPadding: Int,
    endPadding: Int,
): PaddingValues {
    // The paddings arrive in pixels and are converted with the current density, so they keep the
    // same physical size as the pixel-based spacing used elsewhere.
    return PaddingValues(
        start = with(LocalDensity.current) { startPadding.toDp() },
        end = with(LocalDensity.current) { endPadding.toDp() },
    )
}

@Composable
private fun LazyVersion(
    contentPadding: PaddingValues,
    spacing: Int,
    card: NewsListCard,
    itemWidth: Dp,
    pagerState: PagerState,
    onWidthChanged: (Int) -> Unit = {},
    onItemClick: (QuizCarouselItem) -> Unit,
) {
    // The list state is remembered across recompositions. It feeds both the snap fling behaviour
    // and the effect that keeps the pager in step.
    val listState = rememberLazyListState()

    Box(modifier = Modifier.fillMaxWidth()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { onWidthChanged(it.width) },
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(with(LocalDensity.current) { spacing.toDp() }),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
        ) {
            // Items are addressed by position with no key, so a change to card.news reuses slots
            // by index.
            items(card.news) { item ->
                ItemContent(itemWidth, item, onItemClick)
            }
        }

        // Pager mirrors the list position so the indicator can follow it
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { }

        // The effect restarts each time the first visible index changes and animates the pager to
        // the same index. This keeps the dots aligned with whichever item the LazyRow has snapped
        // to first.
        LaunchedEffect(listState.firstVisibleItemIndex) {
            pagerState.animateScrollToPage(listState.firstVisibleItemIndex)
        }
    }
}
