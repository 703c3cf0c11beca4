/*
 * Serves the discussion actions for a quiz page. Each call is forwarded to the quiz repository
 * with the discussion id taken from the assisted page info, and every raw result is turned into an
 * item model through the comment mapper. Instances come from the assisted factory, which takes the
 * page info at creation while the repository and mapper are injected.
 */
package app.discussion.action

import Ic.CommentItemMapper
import app.discussion.model.DiscussionPostItemModel
import app.discussion.page.DiscussionState
import app.quiz.data.KmmAwareQuizRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DiscussionPageActionQuiz @AssistedInject constructor(
    private val quizRepository: KmmAwareQuizRepository,
    private val discussionBridge: CommentItemMapper,
    @Assisted private val info: DiscussionState.PageType.Quiz
) : DiscussionPageAction {

    private val discussionId: String = info.discussionId

    /**
     * Returns the item as the repository reports it after the toggle, mapped anew, rather than a
     * locally flipped copy.
     */
    override suspend fun submitToggleLikeRepository(
        itemId: String,
        discussionPostItemModel: DiscussionPostItemModel
    ): DiscussionPostItemModel {
        return quizRepository.postToggleLike(discussionId, itemId)
            .let(discussionBridge::mapRawToItem)
    }

    override suspend fun postAddDiscussionRepository(content: String): DiscussionPostItemModel {
        return quizRepository.postAddDiscussion(discussionId, content)
            .let(discussionBridge::mapRawToItem)
    }

    override suspend fun getDiscussion(
        page: Int
    ): List<DiscussionPostItemModel> {
        // Each raw comment in the requested page is mapped one by one, keeping the repository's
        // order; an empty page gives an empty list.
        return quizRepository.getComments(discussionId, page)
            .map(discussionBridge::mapRawToItem)
    }

    @AssistedFactory
    fun interface Factory {
        fun create(info: DiscussionState.PageType.Quiz): DiscussionPageActionQuiz
    }
}
