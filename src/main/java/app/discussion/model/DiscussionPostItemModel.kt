/*
 * Bundles a post's id, content and like/comment state into one Parcelable, so it can be passed
 * through Android parcels.
 */
package app.discussion.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscussionPostItemModel(
    val id : String,
    val content : DiscussionContentItem,
    val likeComment: ItemDiscussionLikeCommentModel
): Parcelable {
    companion object
}
