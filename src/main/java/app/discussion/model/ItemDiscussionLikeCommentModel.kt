package app.discussion.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The like and comment counters under a discussion post.
 */
@Parcelize
data class ItemDiscussionLikeCommentModel(
    val likeState: LikeState,
    val commentCount: Int,
) : Parcelable {

    @Parcelize
    data class LikeState(
        val likeCount: Int,
        val isLiked: Boolean,
    ) : Parcelable
}
