/*
 * Renders a notification screen from a view model's loading, refreshing and items values, wrapped
 * in pull to refresh. NotificationScreen chooses between a lazy list of items and an empty state
 * from those values. It passes its first callback to the swipe gesture and its second to the
 * list's end-of-list effect. Each row is a NotificationItem with icon, title and subtitle, tinted
 * when new. showNotificationScreen maps onRefresh to the first callback and onLoadMore to the
 * second, so their order matters.
 */
package app.ui.notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.blueLight
import app.resources2.getChipSpacingHairline2
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.lightSecondaryStatic
import app.resources2.AppTheme
import app.ui.image.RemoteImage
import text.CoreText
import app.util2.observeAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import notification.model.NotificationItemViewModel

@Composable
private fun NotificationScreen(
    viewModel: NotificationViewModel,
    firstAction: () -> Unit = {},
    secondAction: () -> Unit = {},
) {
    // Below, these are used directly as a Boolean and as a list, so their observed types are
    // non-null.
    val isLoading by viewModel.loading.observeAsState()
    val items by viewModel.items.observeAsState()
    // The pull indicator follows refreshing, while loading hides the content. The two flags can
    // differ, so a refresh may run with the list still visible.
    val isRefreshing by viewModel.refreshing.observeAsState()
    Surface {
        // A swipe calls firstAction, but the indicator is driven only by isRefreshing, so it stays
        // up until the view model's refreshing value changes.
        SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
            onRefresh = firstAction) {

            // Both visibility conditions require loading to be false and split on emptiness. While
            // loading, neither block shows. Once loading ends, exactly one shows: an empty list
            // shows the empty state, and three items show the list.
            AnimatedVisibility(visible = !isLoading && items.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut()) {
                NotificationList(modifier = Modifier.fillMaxWidth(),
                    list = items,
                    onEnd = secondAction)
            }

            AnimatedVisibility(visible = !isLoading && items.isEmpty(),
                enter = fadeIn(),
                exit = fadeOut()) {
                NotificationEmptyState()
            }
        }
    }
}

/**
 * A 148 dp illustration is centered above a bold message in the secondary static color. The
 * caller's modifier decides the column's size and placement.
 */
@Composable
internal fun NotificationEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(DrawableIds.notificationEmptyIllustration),
            contentDescription = "Notification Empty Illustration",
            Modifier.size(148.dp))
        CoreText(
            text = stringResource(StringIds.notificationEmptyMessage),
            color = MaterialTheme.colors.lightSecondaryStatic,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun NotificationList(
    modifier: Modifier = Modifier,
    list: List<NotificationItemViewModel>,
    onEnd: () -> Unit,
) {
    LazyColumn(modifier = modifier, content = {
        itemsIndexed(items = list,
            itemContent = { index, item ->
                Box (modifier = Modifier.background(
                    if (item.isNew) AppTheme.colors.primary.copy(alpha = .15f) else Color.Unspecified),
                    contentAlignment = Alignment.TopStart,) {
                    // This start padding also applies to the Divider, so the separator begins
                    // indented by chipSpacingXLarge rather than at the row's edge.
                    Column(modifier = Modifier.padding(start = chipSpacingXLarge),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.height(chipSpacingXLarge))
                        NotificationItem(item = item)
                        Spacer(modifier = Modifier.height(chipSpacingXLarge))
                        Divider(modifier = Modifier.height(1.dp))
                    }
                }

                // Reaching the last item asks the caller for more
                LaunchedEffect(key1 = Unit) {
                    // The effect is keyed on Unit, so it runs each time the row enters composition
                    // and compares against the list as it was then. With 20 items only index 19
                    // calls onEnd, and scrolling that row away and back can call it again.
                    if (index == list.lastIndex) {
                        onEnd()
                    }
                }
            })
    })
}

@Composable
private fun NotificationItem(modifier: Modifier = Modifier, item: NotificationItemViewModel) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // The icon is a 52 dp remote image, with a placeholder drawable passed to RemoteImage.
        RemoteImage(item.icon, Modifier.size(52.dp), placeholder = DrawableIds.notificationIconPlaceholder)
        Column(
            modifier = Modifier.padding(horizontal = chipSpacingXSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CoreText(
                text = item.title,
                fontWeight = FontWeight.Bold,
            )
            // A hairline gap separates the bold title from the subtitle drawn in blueLight.
            Spacer(modifier = Modifier.height(getChipSpacingHairline2()))
            CoreText(
                text = item.subtitle,
                color = MaterialTheme.colors.blueLight,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/** The notification list screen: pull to refresh calls onRefresh, reaching the end calls onLoadMore. */
@Composable
fun showNotificationScreen(viewModel: NotificationViewModel, onRefresh: () -> Unit, onLoadMore: () -> Unit) =
    NotificationScreen(viewModel, onRefresh, onLoadMore)
