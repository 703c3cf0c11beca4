/*
 * Draws a row of three equal-width rounded cards for liking, commenting and sharing, with the like
 * and comment cards showing an icon beside a count from the model. AnnouncementLikeCommentScreen
 * lays out the cards and the gaps between them, and ButtonCard gives each card its shape,
 * background, padding and click target. Taps are only forwarded to the callbacks, so the like look
 * and the counts change only when the caller supplies a new model.
 */
package db

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingSmall
import app.resources2.chipSpacingXSmall
import app.resources2.AppTheme
import app.ui.widget.SpacerHorizontal
import app.discussion.model.ItemDiscussionLikeCommentModel

@Composable
fun AnnouncementLikeCommentScreen(
    modifier: Modifier = Modifier,
    item: ItemDiscussionLikeCommentModel,
    onLike: () -> Unit = {},
    onComment: () -> Unit = {},
    onShare: () -> Unit = {}
) {
    // IntrinsicSize.Max makes the row as tall as its tallest card, which lets fillMaxHeight
    // stretch the other cards to match; otherwise a 20dp inactive like icon could leave that card
    // shorter than the comment card.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f on each card splits the width left after the two spacers equally three
        // ways.
        ButtonCard(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight(),
            onClick = onLike
        ) {
            // One flag drives three choices at once: when isLiked is true the icon is icLikeActive
            // at 24dp in primaryDark, and when false it is icLikeInactive at 20dp in lightDark.
            val active = item.likeState.isLiked
            // This inner Row is clickable with the same onLike, so a tap on the icon or count is
            // handled here and a tap on the card's remaining area by ButtonCard, calling onLike
            // either way.
            Row(
                modifier = Modifier.clickable(onClick = onLike),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(
                        DrawableIds.icLikeActive.takeIf { active } ?: DrawableIds.icLikeInactive
                    ),
                    contentDescription = "like",
                    modifier = Modifier.size(24.dp.takeIf { active } ?: 20.dp),
                    tint = PrirevelColor.primaryDark.takeIf { active } ?: PrirevelColor.lightDark
                )
                SpacerHorizontal(chipSpacingMedium)
                // The count is shown as its plain integer text, so a likeCount of 12 shows "12",
                // with no shortening for large numbers.
                Text(
                    text = item.likeState.likeCount.toString(),
                    color = PrirevelColor.lightDark,
                    fontSize = 12.sp
                )
            }
        }
        Spacer(Modifier.width(chipSpacingXSmall))
        ButtonCard(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight(),
            onClick = onComment
        ) {
            Row(
                modifier = Modifier.clickable(onClick = onComment),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(DrawableIds.icComment),
                    contentDescription = "comment",
                    modifier = Modifier.size(24.dp),
                    tint = PrirevelColor.lightDark
                )
                SpacerHorizontal(chipSpacingMedium)
                Text(
                    text = item.commentCount.toString(),
                    color = PrirevelColor.lightDark,
                    fontSize = 12.sp
                )
            }
        }
        Spacer(Modifier.width(chipSpacingXSmall))
        // The share card reads nothing from the model, and its content is the shared lambda rather
        // than an inline Row.
        ButtonCard(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight(),
            onClick = onShare,
            content = AnnouncementLikeCommentComposables.shareIconContent
        )
    }
}

/**
 * Modifier order matters: clip comes before background so the fill gets the 6dp rounded corners,
 * and padding comes before clickable so the touch area and ripple cover only the area inside the
 * padding.
 */
@Composable
private fun ButtonCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(AppTheme.colors.card)
            .padding(chipSpacingXSmall, chipSpacingSmall)
            .clickable(onClick = onClick)
    ) { content() }
}
