/*
 * Builds the reply bottom sheet in Compose. A public wrapper calls the private screen builder,
 * which reads the view model's observed replies, loading flag, user image, search text and
 * selected reply. It lays these out as a header, a divider, a lazy list of replies and a post
 * field. User actions leave the sheet through the ActionListener: the header's like control calls
 * onShow, text edits call onSubmit, a click on the post field calls onRefresh and then scrolls to
 * the top, and composing the last reply calls onHide.
 */
package app.discussion.reply

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.discussion.model.DiscussionPostItemModel
import discussion.DiscussionContentScreen
import discussion.DiscussionLikeCommentScreen
import discussion.DiscussionWritePost
import app.resources2.StringIds
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.resources2.chipSpacingMedium
import app.resources2.iconSlotSize
import app.resources2.lightDark
import app.resources2.lightSecondary
import app.ui.widget.CoreLoading
import app.util2.observeAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun drawHeader(
    modifier: Modifier = Modifier,
    viewModel: DiscussionReplyViewModel,
    listener: ActionListener,
) {
    // The like control is shown only while this observed value is non-null; when it is null the
    // row holds just the title between its two side spacers.
    val replyState = viewModel.selectedReplyState.observeAsState()
    val replyItem = replyState.value
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(chipSpacingXSmall))
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .width(84.dp)
                .height(4.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colors.lightDark)
        )
        Spacer(modifier = Modifier.height(chipSpacingMedium))
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(chipSpacingXLarge))
            val title = stringResource(StringIds.replySheetTitle)
            // The title takes weight 1f, so it fills whatever width the fixed spacers and the like
            // control leave and pushes that control to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold
            )
            replyItem?.let {
                DiscussionLikeCommentScreen(
                    item = it,
                    onLike = { listener.onShow() }
                )
            }
            Spacer(modifier = Modifier.width(chipSpacingXLarge))
        }
    }
}

@Composable
private fun drawScreen(
    viewModel: DiscussionReplyViewModel = DiscussionReplyViewModel(),
    listener: ActionListener = ActionListener.create()
) {
    val repliesState = viewModel.replies.observeAsState()
    val items = repliesState.value
    val lazyListState  = rememberLazyListState()
    val isLoading = viewModel.loading.observeAsState()
    val loading = isLoading.value
    val userImageState = viewModel.userImageUrl.observeAsState()
    val userImageUrl = userImageState.value
    val searchState = viewModel.searchState.observeAsState()
    val searchText = searchState.value
    val coroutineScope = rememberCoroutineScope()
    // The hint depends on isExpanded, the same flag that also gates whether the post field is
    // enabled below.
    val placeholder = stringResource(if (viewModel.isExpanded) StringIds.replyPlaceholderExpanded else StringIds.replyPlaceholderDefault)
    // The reply field takes input only while replies are open (isExpanded) and no reply is being posted (expandedState).
    val showPaste = viewModel.isExpanded && !viewModel.expandedState.observeAsState().value
    // The sheet takes 64 percent of the height offered to it and rounds only its top corners by
    // iconSlotSize, so it sits flush on the bottom edge. The interop connection passes Compose
    // scroll deltas to a View-based nested scrolling parent.
    Surface(
        modifier = Modifier
            .fillMaxHeight(.64f)
            .verticalScroll(rememberScrollState())
            .nestedScroll(rememberNestedScrollInteropConnection()),
        shape = RoundedCornerShape(
            topStart = iconSlotSize,
            topEnd = iconSlotSize,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
    ) {
        Column {
            showHeader(modifier = Modifier.height(48.dp), viewModel, listener)
            Divider(
                modifier = Modifier.height(0.5.dp),
                color = MaterialTheme.colors.lightSecondary
            )
            // With weight 1f the list gets the height left after the header, the divider, the
            // optional loading indicator and the post field.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                state = lazyListState
            ) {
                buildList(items, listener)
            }
            // The indicator is placed in the column between the list and the post field rather
            // than drawn over the list.
            if (loading) CoreLoading()
            // The shown text is searchText observed from the view model rather than local state,
            // and each change is passed to listener.onSubmit.
            DiscussionWritePost(
                modifier = Modifier.padding(vertical = chipSpacingXSmall),
                profileUrl = userImageUrl,
                onTextChanged = { listener.onSubmit(it) },
                text = searchText,
                hint = placeholder,
                enabled = showPaste,
                onClick = { scrollToTop(listener, coroutineScope, lazyListState) }
            )
        }
    }
}

@Composable
fun showHeader(
    modifier: Modifier,
    viewModel: DiscussionReplyViewModel,
    listener: ActionListener,
) {
    drawHeader(modifier, viewModel, listener)
}
/**
 * This is the public entry to the sheet. Unlike drawScreen, which has defaults for both
 * parameters, it requires the caller to pass both.
 */
@Composable
fun showScreen(
    viewModel: DiscussionReplyViewModel,
    listener: ActionListener,
) {
    drawScreen(viewModel, listener)
}

private fun LazyListScope.buildList(
    list: List<DiscussionPostItemModel>,
    listener: ActionListener
) {
    // Only the first item gets a spacer above it, and every item gets one below. Replies are
    // therefore separated by chipSpacingXLarge, with the same gap at the start and end of the
    // list. An empty list composes nothing, so onHide is not called.
    itemsIndexed(list) { index, item ->
        if (index == 0) {
            Spacer(modifier = Modifier.height(chipSpacingXLarge))
        }
        val content = item.content
        DiscussionContentScreen(
            modifier = Modifier.padding(horizontal = chipSpacingXLarge),
            item = content
        )
        Spacer(modifier = Modifier.height(chipSpacingXLarge))
        // Tell the listener once the last reply has been composed
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it runs each time an item enters composition. A
            // LazyColumn item scrolled out and back is composed again, so onHide can run more than
            // once. When the list grows, the earlier last item's effect does not run again.
            if (index == list.lastIndex) {
                listener.onHide()
            }
        }
    }
}

/**
 * onRefresh is called first. scrollToItem suspends, so it runs in the composition's coroutine
 * scope and jumps to index 0 without animating.
 */
private fun scrollToTop(
    listener: ActionListener,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    listener.onRefresh()
    scope.launch { listState.scrollToItem(0) }
}
