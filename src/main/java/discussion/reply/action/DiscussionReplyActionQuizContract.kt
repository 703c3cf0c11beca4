/*
 * Carries out reply actions for a discussion thread on a quiz question through
 * KmmAwareQuizRepository, addressing it by question id and discussion id. Results are mapped with
 * CommentItemMapper.mapRawToItem. Instances are made per thread through QuizReplyFactory with the
 * assisted data.
 */
package discussion.reply.action

import Ic.CommentItemMapper
import app.discussion.model.DiscussionPostItemModel
import app.discussion.reply.CommentLike
import app.quiz.data.KmmAwareQuizRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DiscussionReplyActionQuizContract @AssistedInject constructor(
    private val quizRepository: KmmAwareQuizRepository,
    @Assisted private val data: CommentLike.LikeData.DiscussionQuestionData,
    private val dataBridge: CommentItemMapper,
) : DiscussionReplyActionContract {
    // All replies come with the first page; later pages are empty.
    override suspend fun getComments(page: Int): List<DiscussionPostItemModel>? {
        return when (page) {
            // A null comments list from the repository gives an empty list; for example page 2
            // returns empty without calling the repository.
            1 -> quizRepository.getComment(
                data.questionId,
                data.discussionId
            ).comments?.map { dataBridge.mapRawToItem(it) } ?: emptyList()

            else -> emptyList()
        }
    }

    /**
     * Toggles the like on the discussion item and maps the updated item that comes back.
     */
    override suspend fun postToggleLike(): DiscussionPostItemModel? = dataBridge.mapRawToItem(
        quizRepository.postToggleLike(id = data.questionId, itemId = data.discussionId)
    )

    override suspend fun postAddDiscussion(reply: String): DiscussionPostItemModel? {
        return dataBridge.mapRawToItem(
            quizRepository.postAddDiscussionReply(
                id = data.questionId,
                content = reply,
                itemId = data.discussionId
            )
        )
    }

    /**
     * Only the thread data is supplied at creation; the repository and mapper come from Dagger.
     */
    @AssistedFactory
    interface QuizReplyFactory {
        fun create(
            data: CommentLike.LikeData.DiscussionQuestionData,
        ): DiscussionReplyActionQuizContract
    }
}
