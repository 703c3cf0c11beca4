/*
 * Carries out reply actions for a comment on a class announcement through OnlineClassRepository,
 * with the class slug, announcement id and comment id taken from the assisted data. Each call
 * turns the repository result into a DiscussionPostItemModel with CommentItemMapper. One instance
 * is tied to one comment, made through AnnouncementReplyFactory.
 */
package discussion.reply.action

import app.announcement.model.AnnouncementPostComment
import Ic.CommentItemMapper
import app.discussion.model.DiscussionPostItemModel
import app.discussion.reply.CommentLike
import app.onlineclass.service.OnlineClassRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DiscussionReplyActionAnnouncementContract @AssistedInject constructor(
    @Assisted private val data: CommentLike.LikeData.AnnouncementCommentData,
    private val dataBridge: CommentItemMapper,
    private val onlineClassRepository: OnlineClassRepository,
) : DiscussionReplyActionContract {
    /**
     * Fetches one page of replies to the comment and maps each one.
     */
    override suspend fun getComments(page: Int): List<DiscussionPostItemModel>? =
        onlineClassRepository.getAnnouncementReply(
            data.classSlug,
            data.announcementId,
            data.commentId,
            page
        ).map { dataBridge.mapPostToItem(it) }

    /**
     * The repository toggles the like and returns the updated comment, which is mapped as the new
     * state.
     */
    override suspend fun postToggleLike(): DiscussionPostItemModel? =
        dataBridge.mapPostToItem(
            onlineClassRepository.likeUnlikeAnnouncementComment(
                data.classSlug,
                data.announcementId,
                data.commentId
            )
        )

    /**
     * The new reply is posted against the announcement id under its comment and mapped with
     * mapAnnouncementToItem, unlike the other two calls.
     */
    override suspend fun postAddDiscussion(reply: String): DiscussionPostItemModel? {
        // Positional arguments: announcement id, reply text, then the parent comment id.
        val comment = AnnouncementPostComment(data.announcementId, reply, data.commentId)
        return dataBridge.mapAnnouncementToItem(
            onlineClassRepository.postAnnouncementComment(
                data.classSlug,
                comment
            )
        )
    }

    /**
     * Dagger fills the repository and mapper from the graph; only the comment data is passed to
     * create.
     */
    @AssistedFactory
    interface AnnouncementReplyFactory {
        fun create(data: CommentLike.LikeData.AnnouncementCommentData): DiscussionReplyActionAnnouncementContract
    }
}
