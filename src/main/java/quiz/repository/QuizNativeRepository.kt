/*
 * Serves quiz, discussion, goal, news and widget data, mostly by wrapping calls to the quiz API in
 * safeApiCall and keeping a local quiz store for saved quizzes and slugs. Some methods return the
 * wrapped Result so callers handle failures themselves. Others unwrap it with getOrThrow and
 * return the plain model. Only getQuizDetail reads the local store, and only after a gateway
 * timeout.
 */
package quiz.repository

import javax.inject.Inject

import api.BaseUrlProvider
import app.discussion.model.DiscussionItemModel
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.quiz.data.QuizApi
import app.quiz.data.QuizRoomRepository
import app.response.Result
import app.response.SimpleMessage
import app.user.UserRepository
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.discussion.DiscussionSummary
import com.prirevel.app.model.quiz.detail.QuizDetailResponse
import com.prirevel.app.model.quiz.goal.QuizGoalPostRequest
import com.prirevel.app.model.quiz.goal.QuizGoalResponse
import com.prirevel.app.model.quiz.home.QuizHomeResponse
import com.prirevel.app.model.quiz.level.QuizLevelResponse
import com.prirevel.app.model.quiz.news.NewsResponse
import com.prirevel.app.model.quiz.widget.QuizWidgetModel

/**
 * The API client, the local quiz store and the user repository are injected. safeApiCall comes
 * from CoreRepository, and that wrapping is the only network error handling in this class.
 */
class QuizNativeRepository @Inject constructor(
    private val quizApiService: QuizApi,
    private val quizRoomRepository: QuizRoomRepository,
    private val userRepository: UserRepository,
) : CoreRepository(), QuizRepository {

    /**
     * Passes the slug list to the local store's clearQuizzes and makes no network call.
     */
    override suspend fun saveQuizSlugs(slugs: List<String>) {
        quizRoomRepository.clearQuizzes(slugs)
    }

    override suspend fun getQuizDetail(
        slug: String,
        type: String?,
        baseRoute: String?,
    ): Result<QuizDetailResponse, SimpleMessage> {
        val networkCall = safeApiCall { quizApiService.getQuizDetail(slug, type, baseRoute) }
        // On this failure, fall back to the locally stored quiz detail when one exists
        return if (networkCall.isGatewayTimeout()) {
            // If the store has no entry for the slug, the original timed-out result is returned
            // unchanged, so callers still see the failure.
            quizRoomRepository.getQuizDetail(slug)?.let { Result.Success(it) } ?: networkCall
        } else {
            networkCall
        }
    }

    /**
     * Unlike the Result-returning methods, the expression-bodied methods here unwrap with
     * getOrThrow, so a failed call reaches the caller through getOrThrow instead of as a Result.
     */
    override suspend fun postAddDiscussion(slug: String, content: String) =
        safeApiCall { quizApiService.addDiscussion(slug, content) }.getOrThrow()

    override suspend fun getDailyQuiz(slug: String) =
        safeApiCall { quizApiService.getDailyQuiz(slug) }.getOrThrow()

    override suspend fun getComments(slug: String, offset: Int) =
        safeApiCall { quizApiService.getQuestionDiscussions(slug, offset) }.getOrThrow()

    /**
     * The failure stays inside the returned Result, and no local fallback is tried.
     */
    override suspend fun getQuizHome(): Result<QuizHomeResponse, SimpleMessage> {
        return safeApiCall {
            quizApiService.getQuizHome()
        }
    }

    override suspend fun getComment(slug: String, discussionId: String): DiscussionItemModel {
        return safeApiCall {
            quizApiService.getQuestionComments(slug, discussionId)
        }.getOrThrow()
    }

    override suspend fun getLevel(
        subjectModelId: Int,
        stage: Int,
        level: Int,
    ): Result<QuizLevelResponse, SimpleMessage> {
        return safeApiCall {
            quizApiService.getQuizLevel(subjectModelId, stage, level)
        }
    }

    override suspend fun postGoal(quizGoalRequest: QuizGoalPostRequest): Result<SimpleMessage, SimpleMessage> {
        return safeApiCall {
            quizApiService.postQuizGoal(quizGoalRequest)
        }
    }

    override suspend fun getNews(): Result<NewsResponse, SimpleMessage> {
        return safeApiCall {
            quizApiService.getQuizNews()
        }
    }

    override suspend fun getGoal(): Result<QuizGoalResponse, SimpleMessage> {
        return safeApiCall {
            quizApiService.getQuizGoal()
        }
    }

    override suspend fun postToggleLike(slug: String, id: String) =
        safeApiCall { quizApiService.toggleCommentLike(slug, id) }.getOrThrow()

    override suspend fun getWidget(): Result<QuizWidgetModel, SimpleMessage> {
        return safeApiCall {
            quizApiService.getQuizWidget()
        }
    }

    override suspend fun getDiscussionSummaries(commentId: Int): DiscussionSummary {
        return safeApiCall { quizApiService.getDiscussionSummaries(commentId) }.getOrThrow()
    }

    /**
     * Writes only to the local store. getQuizDetail can read that data back after a gateway
     * timeout.
     */
    override suspend fun saveQuizModel(quizModel: QuizModel) {
        quizRoomRepository.saveQuiz(quizModel)
    }

    override suspend fun postAddDiscussionReply(
        slug: String,
        discussionId: String,
        content: String
    ): DiscussionItemModel {
        return safeApiCall {
            // The API takes content before discussionId, the reverse of this method's parameter
            // order, so keep the arguments in this order when editing.
            quizApiService.addDiscussionReply(slug, content, discussionId)
        }.getOrThrow()
    }

    override fun getSubjectName(subjectId: Int): String {
        // Reads the current app settings on every call, so the id reflects whatever settings the
        // user repository holds at that moment.
        val appId = userRepository.getAppSettings().id
        // Builds a zip URL rather than a name. For example, with appId 7 and subjectId 3 this
        // gives baseUrl followed by "quiz/test/7_3.zip". No separator is inserted after baseUrl.
        return BaseUrlProvider.baseUrl + "quiz/test/" + appId + "_" + subjectId + ".zip"
    }
}
