/*
 * Draws a horizontal bar with a like control and a comment control, each an icon followed by a
 * count, both taken from the given item. Taps are reported upward through onLike and onComment.
 * The composable keeps no state of its own, so the caller must supply a new item for the like tint
 * or either count to change.
 */
package discussion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.resources2.DrawableIds
import app.resources2.getChipSpacingHairline2
import app.resources2.getChipSpacingXSmall
import app.resources2.lightDark
import app.resources2.primaryDark

@Composable
fun DiscussionLikeCommentScreen(
    modifier: Modifier = Modifier,
    item: ItemDiscussionLikeCommentModel,
    onLike: () -> Unit = {},
    onComment: () -> Unit = {}
) {
    Row (
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping anywhere in this inner row, icon or count, calls onLike; the count and tint
        // shown here do not change until a new item arrives.
        Row(
            modifier = Modifier.clickable { kotlin.run { onLike.invoke() }},
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same inactive drawable is drawn in both states, so only the tint marks a like:
            // primaryDark when isLiked is true, lightDark otherwise.
            Icon(
                painter = painterResource(DrawableIds.icLikeInactive),
                contentDescription = "like",
                modifier = Modifier.size(24.dp),
                tint = if(item.likeState.isLiked) MaterialTheme.colors.primaryDark else MaterialTheme.colors.lightDark
            )
            Spacer(modifier = Modifier.width(getChipSpacingHairline2()))
            Text(
                text = item.likeState.likeCount.toString(),
                fontSize = 12.sp
            )
        }
        // Gap between the like group and the comment group, wider than the hairline gap between
        // each icon and its count.
        Spacer(modifier = Modifier.width(getChipSpacingXSmall()))
        Row(
            modifier = Modifier.clickable {  onComment.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the like icon, this tint is fixed and does not depend on the item.
            Icon(
                painter = painterResource(DrawableIds.icComment),
                contentDescription = "comment",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.lightDark
            )
            Spacer(modifier = Modifier.width(getChipSpacingHairline2()))
            Text(
                text = item.commentCount.toString(),
                fontSize = 12.sp
            )
        }
    }
}
