/*
 * Shows a badges screen driven by a view model's observed loading flag and list of ClassTag
 * entries, wrapped in a swipe-to-refresh container. Once loading ends, either a three-column grid
 * or an empty-state picture fades in. The two visibility conditions exclude each other, so at most
 * one of the two is shown. In the grid, each entry is drawn by its subtype: a badge fills one
 * cell, and a label fills a whole row.
 */
package app.classes.tag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.image.RemoteImage
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.accent
import app.resources2.chipSpacingMedium
import app.resources2.emptyStateText
import app.resources2.greyPrimary
import app.resources2.iconSlotWidth
import app.resources2.labelText
import androidx.compose.material3.Text
import app.theme2.appTypography as AppTextStyle
import app.util2.observeAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun showBadgesScreen(
    viewModel: BadgesViewModel,
    onBack: () -> Unit = {},
) {
    // While isLoading is true, both AnimatedVisibility blocks below are hidden, so only the
    // refresh container shows.
    val isLoading by viewModel.refreshInProgress.observeAsState()
    val badges by viewModel.badges.observeAsState()
    // This is read as a plain property, not observed like the two values above, and it seeds the
    // pull indicator's state.
    val refreshing = viewModel.refreshing

    SwipeRefresh(
        state = rememberSwipeRefreshState(refreshing),
        onRefresh = onBack,
    ) {
        // When loading is false, exactly one branch is visible: this one for a non-empty list, the
        // next one for an empty list.
        AnimatedVisibility(
            visible = !isLoading && badges.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BadgesListScreen(badges)
        }
        AnimatedVisibility(
            visible = !isLoading && badges.isEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BadgesEmptyState()
        }
    }
}

@Composable
private fun BadgesListScreen(
    items: List<ClassTag>,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.padding(bottom = chipSpacingMedium),
    ) {
        // Cells are filled in list order. Two badges followed by a label leave the third cell of
        // that row empty, because the label's span of three cannot fit and moves to a new row.
        items(
            items = items,
            // Labels take the whole row of the three-column grid.
            span = { item ->
                when (item) {
                    is ClassTag.Badge -> GridItemSpan(1)
                    is ClassTag.Label -> GridItemSpan(3)
                }
            },
        ) { item ->
            when (item) {
                is ClassTag.Badge -> BadgesItem(
                    ClassTag.Badge(item.imageUrl, item.badgeTitle, item.badgeDate, item.isReceived),
                )
                is ClassTag.Label -> BadgesLabel(ClassTag.Label(item.label))
            }
        }
    }
}

/**
 * A centred column with iconSlotWidth padding on both sides. It holds a fixed 87 by 118 dp remote
 * image, which shows the badge placeholder drawable until loaded, then a title and an optional
 * date.
 */
@Composable
private fun BadgesItem(
    item: ClassTag.Badge,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .padding(horizontal = iconSlotWidth)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(chipSpacingMedium))
        RemoteImage(
            item.imageUrl,
            Modifier.width(87.dp).height(118.dp),
            placeholder = DrawableIds.badgePlaceholder,
        )

        // Received badges get the accent colour and the others grey, so badges not yet earned look
        // muted.
        Text(
            text = item.badgeTitle,
            color = if (item.isReceived) {
                MaterialTheme.colorScheme.accent
            } else {
                MaterialTheme.colorScheme.greyPrimary
            },
            textAlign = TextAlign.Center,
            style = AppTextStyle.title,
        )
        // The date is shown only for received badges, so unreceived items are one line shorter.
        if (item.isReceived) {
            Text(
                text = item.badgeDate,
                color = MaterialTheme.colorScheme.accent,
                textAlign = TextAlign.Center,
                style = AppTextStyle.caption,
            )
        }
    }
}

/**
 * Unlike the other item composables this one is public. The same noBadges string serves as both
 * the image's content description and the visible caption.
 */
@Composable
fun BadgesEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(DrawableIds.emptyBadges),
            contentDescription = stringResource(StringIds.noBadges),
            modifier = Modifier.size(148.dp),
        )
        Text(
            text = stringResource(StringIds.noBadges),
            color = MaterialTheme.colorScheme.emptyStateText,
            style = AppTextStyle.body,
        )
    }
}

/**
 * Padding is added at the start, top and end but not the bottom, so the badge row that follows
 * sits directly under the label.
 */
@Composable
private fun BadgesLabel(
    item: ClassTag.Label,
    modifier: Modifier = Modifier,
) {
    Text(
        text = item.label,
        modifier = modifier
            .padding(
                start = chipSpacingMedium,
                top = chipSpacingMedium,
                end = chipSpacingMedium,
            ),
        color = MaterialTheme.colorScheme.labelText,
        style = AppTextStyle.title,
    )
}
