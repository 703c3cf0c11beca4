/*
 * Routes every QuizRepository call to one of two injected implementations, chosen once at
 * construction from the remote config flag. Each override passes its arguments through unchanged
 * and returns the chosen delegate's result. There is no try/catch, so delegate exceptions reach
 * the caller as they are. The choice is stored in a field, so flipping the flag later does not
 * affect an existing instance; only a newly built one reads it again. Both delegates are still
 * injected, even though only one of them serves calls.
 */
package app.quiz.data

import javax.inject.Inject

import app.discussion.model.DiscussionItemModel
import config.RemoteConfig
import app.response.Result
import app.response.SimpleMessage
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.discussion.DiscussionSummary
import com.prirevel.app.model.quiz.daily.DailyQuizResponse
import com.prirevel.app.model.quiz.detail.QuizDetailResponse
import com.prirevel.app.model.quiz.goal.QuizGoalPostRequest
import com.prirevel.app.model.quiz.goal.QuizGoalResponse
import com.prirevel.app.model.quiz.home.QuizHomeResponse
import com.prirevel.app.model.quiz.level.QuizLevelResponse
import com.prirevel.app.model.quiz.news.NewsResponse
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import quiz.repository.QuizNativeRepository
import quiz.repository.QuizRepository
import quiz.repository.QuizKMMRepository

/**
 * A composite [QuizRepository] that delegates calls to the appropriate concrete implementation
 * based on the "KMM" feature flag.
 */
class KmmAwareQuizRepository @Inject constructor(
    private val kmmRepository: QuizKMMRepository,
    private val nativeRepository: QuizNativeRepository,
    private val coreRemoteConfig: RemoteConfig,
) : QuizRepository {

    /**
     * Evaluated once, while the object is constructed: isKmmEnabled true selects kmmRepository,
     * false selects nativeRepository, and every method below uses this field.
     */
    private val primaryRepository: QuizRepository =
        if (coreRemoteConfig.isKmmEnabled) kmmRepository else nativeRepository

    /**
     * The return type is inferred from the delegate, so it follows whatever QuizRepository
     * declares for saveQuizSlugs.
     */
    override suspend fun saveQuizSlugs(slug: List<String>) = primaryRepository.saveQuizSlugs(slug)

    override suspend fun getQuizDetail(
        slug: String,
        quizType: String?,
        action: String?,
    ): Result<QuizDetailResponse, SimpleMessage> =
        primaryRepository.getQuizDetail(slug, quizType, action)

    /**
     * The discussion methods return plain models rather than Result, so a failure reaches the
     * caller however the delegate reports it, for example as a thrown exception.
     */
    override suspend fun postAddDiscussion(id: String, content: String): DiscussionItemModel =
        primaryRepository.postAddDiscussion(id, content)

    override suspend fun getDailyQuiz(date: String): DailyQuizResponse =
        primaryRepository.getDailyQuiz(date)

    override suspend fun getComments(id: String, page: Int): List<DiscussionItemModel> =
        primaryRepository.getComments(id, page)

    override suspend fun getQuizHome(): Result<QuizHomeResponse, SimpleMessage> =
        primaryRepository.getQuizHome()

    override suspend fun getComment(id: String, itemId: String): DiscussionItemModel =
        primaryRepository.getComment(id, itemId)

    /**
     * Arguments keep their order (page, yearId, subjectId) when forwarded, so the delegate
     * receives exactly what the caller passed.
     */
    override suspend fun getLevel(
        page: Int,
        yearId: Int,
        subjectId: Int,
    ): Result<QuizLevelResponse, SimpleMessage> =
        primaryRepository.getLevel(page, yearId, subjectId)

    override suspend fun postGoal(body: QuizGoalPostRequest): Result<SimpleMessage, SimpleMessage> =
        primaryRepository.postGoal(body)

    override suspend fun getNews(): Result<NewsResponse, SimpleMessage> =
        primaryRepository.getNews()

    override suspend fun getGoal(): Result<QuizGoalResponse, SimpleMessage> =
        primaryRepository.getGoal()

    override suspend fun postToggleLike(id: String, itemId: String): DiscussionItemModel =
        primaryRepository.postToggleLike(id, itemId)

    override suspend fun getWidget(): Result<QuizWidgetModel, SimpleMessage> =
        primaryRepository.getWidget()

    override suspend fun getDiscussionSummaries(id: Int): DiscussionSummary =
        primaryRepository.getDiscussionSummaries(id)

    override suspend fun saveQuizModel(quizModel: QuizModel) =
        primaryRepository.saveQuizModel(quizModel)

    override suspend fun postAddDiscussionReply(
        id: String,
        content: String,
        itemId: String,
    ): DiscussionItemModel =
        primaryRepository.postAddDiscussionReply(id, content, itemId)

    /**
     * This is the only non-suspend method, so it can be called outside a coroutine, and it
     * forwards synchronously to the chosen delegate.
     */
    override fun getSubjectName(subjectId: Int): String? =
        primaryRepository.getSubjectName(subjectId)
}
