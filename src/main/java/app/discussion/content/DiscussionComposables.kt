package app.discussion.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.discussion.model.DiscussionContentItem
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.resources2.StringIds
import coil3.compose.rememberAsyncImagePainter

/** One post or reply: the author's avatar, name and time, then the text. */
@Composable
fun DiscussionContent(
    modifier: Modifier = Modifier,
    content: DiscussionContentItem,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = rememberAsyncImagePainter(content.profileImage),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(32.dp).clip(CircleShape),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(text = content.name, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
                Text(text = content.time, fontSize = 12.sp, color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f))
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = content.content, fontSize = 14.sp)
    }
}

/** Like count (tap toggles the like) and, when onComment is given, the comment count. */
@Composable
fun LikeCommentItem(
    modifier: Modifier = Modifier,
    likeComment: ItemDiscussionLikeCommentModel,
    onLike: () -> Unit = {},
    onComment: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val like = likeComment.likeState
        Text(
            text = stringResource(StringIds.discussionLikes, like.likeCount),
            color = if (like.isLiked) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
            fontWeight = if (like.isLiked) FontWeight.Bold else FontWeight.Normal,
            fontSize = 12.sp,
            modifier = Modifier.clickable(onClick = onLike).padding(4.dp),
        )
        if (onComment != null) {
            Text(
                text = stringResource(StringIds.discussionComments, likeComment.commentCount),
                fontSize = 12.sp,
                modifier = Modifier.clickable(onClick = onComment).padding(4.dp),
            )
        }
    }
}

/**
 * The write box: who is writing, the draft (each change goes to onTextChanged), and a send
 * button calling onSubmit. showPaste adds a button that pastes the clipboard text into the draft.
 */
@Composable
fun WritePost(
    modifier: Modifier = Modifier,
    userName: String,
    onTextChanged: (String) -> Unit,
    draft: String,
    placeholder: String,
    onSubmit: () -> Unit,
    enabled: Boolean = true,
    showPaste: Boolean = false,
) {
    val clipboard = LocalClipboardManager.current
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        if (userName.isNotEmpty()) {
            Text(text = userName, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = draft,
                onValueChange = onTextChanged,
                enabled = enabled,
                placeholder = { Text(placeholder) },
                modifier = Modifier.weight(1f),
            )
            if (showPaste) {
                TextButton(
                    enabled = enabled,
                    onClick = { clipboard.getText()?.text?.let { onTextChanged(draft + it) } },
                ) { Text(stringResource(StringIds.discussionPaste)) }
            }
            IconButton(enabled = enabled && draft.isNotBlank(), onClick = onSubmit) {
                Text(stringResource(StringIds.discussionSend), color = MaterialTheme.colors.primary)
            }
        }
    }
}
