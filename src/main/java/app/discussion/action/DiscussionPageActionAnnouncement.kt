/*
 * Carries out the discussion page operations for one announcement. It forwards to
 * OnlineClassRepository using the class code and announcement id from the page info it is created
 * with. It then converts the replies into DiscussionPostItemModel through CommentItemMapper.
 * Instances come from the assisted factory, because the page info is only known at runtime.
 */
package app.discussion.action
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import app.announcement.model.AnnouncementPostComment
import Ic.CommentItemMapper
import app.discussion.model.DiscussionPostItemModel
import app.discussion.page.DiscussionState
import app.onlineclass.service.OnlineClassRepository

class DiscussionPageActionAnnouncement @AssistedInject constructor(
    private val onlineClassRepository: OnlineClassRepository,
    private val discussionBridge: CommentItemMapper,
    @Assisted private val pageInfo: DiscussionState.PageType.Announcement
) : DiscussionPageAction {
    /**
     * Converts itemId with toInt, so an id that is not numeric throws. Only likeComment is taken
     * from the mapped reply; every other field of the passed model is kept.
     */
    override suspend fun submitToggleLikeRepository(
        itemId: String,
        discussionPostItemModel: DiscussionPostItemModel
    ): DiscussionPostItemModel = onlineClassRepository.likeUnlikeAnnouncementComment(
        pageInfo.classCode,
        pageInfo.announcementId,
        itemId.toInt()
    ).let {  discussionBridge.mapPostToItem(it)}
        .let { discussionPostItemModel.copy(likeComment = it.likeComment) }

    /**
     * New posts go through mapAnnouncementToItem, while listed posts and like replies use
     * mapPostToItem.
     */
    override suspend fun postAddDiscussionRepository(content: String): DiscussionPostItemModel {
        return onlineClassRepository
            .postAnnouncementComment(
                pageInfo.classCode,
                AnnouncementPostComment(pageInfo.announcementId, content)
            )
            .let(discussionBridge::mapAnnouncementToItem)
    }

    /**
     * The page number goes to the repository unchanged.
     */
    override suspend fun getDiscussion(page: Int): List<DiscussionPostItemModel> {
        return onlineClassRepository
            .getAnnouncementComment(pageInfo.classCode, pageInfo.announcementId, page)
            .map(discussionBridge::mapPostToItem)
    }

    @AssistedFactory
    interface Factory {
        fun create(pageInfo: DiscussionState.PageType.Announcement): DiscussionPageActionAnnouncement
    }
}
