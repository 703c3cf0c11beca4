package app.onlineclass.announcement

import app.detail.model.DetailAnnouncementItem
import Ic.CommentItemMapper
import app.onlineclass.service.OnlineClassRepository
import app.util2.safeWithContext as safeApiCall
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * Sends a like or unlike for an announcement and returns the updated item.
 */
class AnnouncementLikeUnlikeUseCase @Inject constructor(
    private val onlineClassRepository: OnlineClassRepository,
    private val discussionBridge: CommentItemMapper
) {
    suspend operator fun invoke(id: String, action: Int, currentItem: DetailAnnouncementItem): DetailAnnouncementItem {
        // The repository call runs on Dispatchers.IO, and any null result from safeApiCall takes
        // the failure branch below.
        val callResponse = safeApiCall(Dispatchers.IO) {
            onlineClassRepository.likeUnlikeAnnouncement(id, action)
        }

        if (callResponse != null) {
            // Success: take the like/comment state from the response
            val discussionModel = discussionBridge.mapPostToItem(callResponse)
            // Only the like/comment model is replaced, and every other field of currentItem
            // carries over unchanged into the returned copy.
            return currentItem.copy(
                itemDiscussionLikeCommentModel = discussionModel.likeComment
            )
        } else {
            // Failure: currentItem is the announcement as it was before the tap, with its like
            // count, liked flag and comment count
            return currentItem
        }
    }
}
