/*
 * Holds composable lambdas for the like/comment/share row: shareIconContent is passed as the
 * content of the row's third card, and previewContent renders the whole row with fixed sample
 * data.
 */
package db

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.discussion.model.ItemDiscussionLikeCommentModel

@Suppress("unused")
object AnnouncementLikeCommentComposables {
    /**
     * Kept as a value so the row can pass it straight to ButtonCard's content parameter; unlike
     * the other cards, it shows no count and uses a single fixed tint.
     */
    val shareIconContent: @Composable () -> Unit = {
        Row {
            Icon(
                painter = painterResource(DrawableIds.icShare),
                contentDescription = "share",
                tint = PrirevelColor.lightDark
            )
        }
    }

    /**
     * Uses a sample model (12 likes, liked, 3 comments) and the default no-op callbacks.
     */
    val previewContent: @Composable () -> Unit = {
        AnnouncementLikeCommentScreen(
            item = ItemDiscussionLikeCommentModel(ItemDiscussionLikeCommentModel.LikeState(likeCount = 12, isLiked = true), commentCount = 3)
        )
    }
}
