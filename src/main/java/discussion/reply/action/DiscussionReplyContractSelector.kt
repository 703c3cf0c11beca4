/*
 * Chooses which reply contract to build from the kind of LikeData, using the injected assisted
 * factories so that each contract gets its data plus its graph dependencies.
 */
package discussion.reply.action

import app.discussion.reply.CommentLike
import javax.inject.Inject

class DiscussionReplyContractSelector @Inject constructor(
    private val discussionReplyActionQuizContract: DiscussionReplyActionQuizContract.QuizReplyFactory,
    private val discussionReplyActionAnnouncementContract: DiscussionReplyActionAnnouncementContract.AnnouncementReplyFactory,
) {
    fun createContract(data: CommentLike.LikeData): DiscussionReplyActionContract {
        // The when has no else branch, so every LikeData subtype must be matched here.
        return when (data) {
            is CommentLike.LikeData.DiscussionQuestionData -> discussionReplyActionQuizContract.create(data)
            is CommentLike.LikeData.AnnouncementCommentData -> discussionReplyActionAnnouncementContract.create(data)
        }
    }
}
