/*
 * Builds a discussion feed screen: a swipe-to-refresh column with a post composer on top and a
 * lazy list of posts below. DiscussionMainScreen reads refreshing, draft, user title and
 * submitting state from DiscussionMainViewModel and routes each gesture (refresh, typing, submit,
 * like, comment, load more) to DiscussionActions. One LazyListState is shared by the composer's
 * submit handler and the list, so submitting can scroll the list to its top. Reaching the last row
 * asks the actions for more posts.
 */
package app.discussion.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import discussion.DiscussionContentScreen
import discussion.DiscussionLikeCommentScreen
import discussion.DiscussionWritePost
import app.discussion.model.DiscussionPostItemModel
import app.resources2.StringIds
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingWide
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.lightPrimary
import app.resources2.lightSubtle
import app.util2.observeAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import kotlin.collections.lastIndex

@Composable
private fun DiscussionList(
    modifier: Modifier = Modifier,
    viewModel: DiscussionMainViewModel,
    actions: DiscussionActions,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    val comments = viewModel.comments.observeAsState()
    // Keyed on the list value and the actions instance, so LazyColumn gets the same content lambda
    // across recompositions until a new list or a new actions object arrives.
    val content = remember(comments.value, actions) { buildDiscussionItems(comments.value, actions) }

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        content = content
    )
}

/**
 * Returns a LazyListScope builder instead of emitting rows directly, so DiscussionList can cache
 * it with remember. Callbacks receive the row index, not the post, so DiscussionActions must
 * resolve an index against the list it currently holds.
 */
private fun buildDiscussionItems(
    list: List<DiscussionPostItemModel>,
    actions: DiscussionActions,
): LazyListScope.() -> Unit {
    return {
        itemsIndexed(items = list) { index, post ->
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.lightPrimary)
                    .padding(chipSpacingXLarge, 0.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(chipSpacingXLarge))
                DiscussionContentScreen(item = post.content)

                Spacer(modifier = Modifier.height(chipSpacingSmall))
                DiscussionLikeCommentScreen(
                    item = post.likeComment,
                    onLike = remember(actions, index) { { actions.toggleLike(index) } },
                    onComment = remember(actions, index) { { actions.openComment(index) } }
                )
                Spacer(modifier = Modifier.height(chipSpacingXLarge))
            }
            Spacer(modifier = Modifier.height(chipSpacingSmall))
            // 显示到最后一项时加载更多
            if (index == list.lastIndex) {
                // This extra gap is added only under the final row, leaving room at the bottom of
                // the feed.
                Spacer(modifier = Modifier.height(chipSpacingWide))
                // Keyed on Unit, the effect runs once each time this last row enters composition.
                // With 20 posts, row 19 showing calls loadMore; after more posts arrive, the new
                // last row runs its own effect. An empty list has no rows, so loadMore is never
                // called from here.
                LaunchedEffect(key1 = Unit) {
                    actions.loadMore()
                }
            }
        }
    }
}

@Composable
private fun DiscussionMainScreen(
    viewModel: DiscussionMainViewModel = DiscussionMainViewModel(),
    actions: DiscussionActions = DiscussionActions.createActions(),
) {

    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The indicator shows whatever the view model reports; onRefresh only forwards to
    // actions.refresh, so the spinner stops when refreshing changes.
    val refreshState = rememberSwipeRefreshState(isRefreshing = viewModel.refreshing.observeAsState().value)

    SwipeRefresh(state = refreshState, onRefresh = actions::refresh) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.lightSubtle),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(chipSpacingXSmall))
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.lightPrimary),
                contentAlignment = Alignment.Center
            ) {
                DiscussionWritePost(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = chipSpacingSmall),
                    profileUrl = viewModel.userTitle.observeAsState().value,
                    onTextChanged = remember(actions) { actions::updateDraft },
                    text = viewModel.draft.observeAsState().value,
                    hint = if (viewModel.isEnabled) stringResource(StringIds.writePostHint)
                    else stringResource(StringIds.writePostDisabledHint),
                    onClick = remember(actions, scope, lazyListState) {
                        {
                            actions.submitPost()
                            // scrollToItem is suspending, so it runs in the remembered composition
                            // scope; it starts right after submitPost is called, not after the new
                            // post appears in the list.
                            scope.launch { lazyListState.scrollToItem(0, 0) } /* 滚动到顶部 */
                        }
                    },
                    enabled = viewModel.isEnabled && !viewModel.submitting.observeAsState().value,
                )
            }
            Spacer(modifier = Modifier.height(chipSpacingXSmall))

            // Passing the shared lazyListState lets the submit handler's scroll act on this exact
            // list.
            showDiscussionList(viewModel = viewModel,
                actions = actions, lazyListState = lazyListState)

            Spacer(modifier = Modifier.height(chipSpacingXSmall))
        }
    }
}

/**
 * Public wrapper around DiscussionList; without a state argument it remembers its own
 * LazyListState.
 */
@Composable
fun showDiscussionList(
    modifier: Modifier = Modifier,
    viewModel: DiscussionMainViewModel,
    actions: DiscussionActions,
    lazyListState: LazyListState = rememberLazyListState(),
){
    DiscussionList(
        modifier = modifier,
        viewModel = viewModel,
        actions = actions,
        lazyListState = lazyListState
    )
}

/**
 * Public entry point; callers can supply their own view model and actions instead of the defaults.
 */
@Composable
fun showDiscussionMainScreen(
    viewModel: DiscussionMainViewModel = DiscussionMainViewModel(),
    actions: DiscussionActions = DiscussionActions.createActions(),
) {
    DiscussionMainScreen(viewModel = viewModel, actions = actions)
}
