/*
 * Turns discussion posts, announcement comments and responses to a newly posted announcement
 * comment into the shared DiscussionPostItemModel, filling in author info, like state and comment
 * count. Whether the current user has liked an item is worked out by looking up the user id held
 * in userSharedPreference in the source's like list. The mapper also updates the list after a like
 * tap: toggleLikeAt copies the list and swaps in a copy of the item whose flag is flipped and
 * whose count adjustLikeCount moves by one.
 */
package Ic

import javax.inject.Inject

import app.certificate.UserModel
import app.preference.UserSharedPreference
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.discussion.model.DiscussionContentItem
import app.discussion.model.DiscussionItemModel
import app.discussion.model.DiscussionPostItemModel
import app.announcement.model.AnnouncementComment
import app.announcement.model.AnnouncementPostDiscussionResponse

class CommentItemMapper @Inject constructor(
    private val userSharedPreference: UserSharedPreference,
) : ItemMapper {

    /**
     * isLiked is true only when the likes list holds the current user's id; a null list gives
     * false, and a null user id is looked up as -1. The count comes from totalLikes, not from the
     * size of the list.
     */
    override fun mapRawToItem(it: DiscussionItemModel): DiscussionPostItemModel {
        val item = DiscussionPostItemModel(
            id = it.id.toString(),
            content = createAuthorInfo(it.user, it.readableDate, it.content),
            likeComment = ItemDiscussionLikeCommentModel(
                likeState = ItemDiscussionLikeCommentModel.LikeState(
                    likeCount = it.totalLikes,
                    isLiked = it.likes?.contains(userSharedPreference.user.id ?: -1) ?: false
                ),
                commentCount = it.totalComments
            )
        )

        return item
    }

    fun mapPostToItem(it: AnnouncementComment): DiscussionPostItemModel {
        // The count prefers the size of userLikes over totalLike whenever the list is present, so
        // three ids with totalLike 5 show 3.
        val likeCount = it.userLikes?.size ?: it.totalLike
        val isLiked = (it.userLikes?.contains(userSharedPreference.user.id ?: -1)) ?: false
        // Author fields are built inline because user may be null here, unlike the non-null
        // UserModel that createAuthorInfo takes, and content is passed through without an
        // empty-string default.
        val item = DiscussionPostItemModel(
            id = it.id.toString(),
            content = DiscussionContentItem(
                profileImage = it.user?.image ?: "",
                name = it.user?.name ?: "",
                time = it.readableDate ?: "",
                content = it.content
            ),
            likeComment = ItemDiscussionLikeCommentModel(
                likeState = ItemDiscussionLikeCommentModel.LikeState(
                    likeCount = likeCount,
                    isLiked = isLiked
                ),
                commentCount = it.commentsCount ?: 0
            )
        )

        return item
    }

    /**
     * A just-posted comment starts with zero likes and comments and is not liked; its id becomes
     * an empty string when the comment or its id is null.
     */
    fun mapAnnouncementToItem(postAnnouncementComment: AnnouncementPostDiscussionResponse): DiscussionPostItemModel {
        val item = DiscussionPostItemModel(
            id = postAnnouncementComment.comment?.id?.toString() ?: "",
            content = createAuthorInfo(postAnnouncementComment.user, postAnnouncementComment.comment?.readableDate, postAnnouncementComment.comment?.content),
            likeComment = ItemDiscussionLikeCommentModel(
                likeState = ItemDiscussionLikeCommentModel.LikeState(
                    likeCount = 0,
                    isLiked = false
                ),
                commentCount = 0
            )
        )

        return item
    }

    /**
     * Every null input becomes an empty string, so the content item never carries nulls.
     */
    override fun createAuthorInfo(
        it: UserModel,
        readableDate: String?,
        content: String?
    ) = DiscussionContentItem(
        profileImage = it.image ?: "",
        name = it.name ?: "",
        time = readableDate ?: "",
        content = content ?: ""
    )

    /**
     * The input list is not changed; a copy is returned with index replaced by the toggled form of
     * item. The state is read from the passed item, not from items[index], and an index out of
     * range throws.
     */
    override fun toggleLikeAt(
        item: DiscussionPostItemModel,
        items: List<DiscussionPostItemModel>,
        index: Int,
    ): List<DiscussionPostItemModel> {
        return items.toMutableList().apply {
            val wasLiked          = item.likeComment.likeState.isLiked
            // The count is taken from the state before the flip, so an item liked with 4 becomes
            // not liked with 3.
            val adjustedLikeCount = adjustLikeCount(item.likeComment)

            val updatedLikeState = item.likeComment.likeState.copy(
                likeCount = adjustedLikeCount,
                isLiked   = !wasLiked
            )

            this[index] = item.copy(
                likeComment = item.likeComment.copy(likeState = updatedLikeState)
            )
        }
    }

    /**
     * The count moves opposite to the current flag: not liked with 0 gives 1, and liked with 1
     * gives 0.
     */
    override fun adjustLikeCount(item: ItemDiscussionLikeCommentModel) =
        if (item.likeState.isLiked) item.likeState.likeCount - 1
        else item.likeState.likeCount + 1
}
