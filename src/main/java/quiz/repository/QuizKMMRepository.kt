/*
 * Implements QuizRepository by delegation. Every call except getDailyQuiz goes unchanged to the
 * injected QuizNativeRepository, and Result values, errors and exceptions pass through as they
 * are. getDailyQuiz alone reads from SharedQuizRepository and converts its output with
 * toDailyQuizResponse. The class adds no fields beyond the two repositories, so changing where one
 * call's data comes from means editing only that forwarding method.
 */
package quiz.repository

import javax.inject.Inject

import app.discussion.model.DiscussionItemModel
import app.network5.CoreRepository
import app.response.Result
import app.response.SimpleMessage
import app.ui.toDailyQuizResponse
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
import shared.quiz.SharedQuizRepository

class QuizKMMRepository @Inject constructor(
    private val nativeRepository: QuizNativeRepository,
    private val quizRepository: SharedQuizRepository
) : CoreRepository(), QuizRepository {

    /**
     * An override cannot restate defaults. Calls that omit quizType or action use the interface's
     * null defaults, and null is passed on.
     */
    override suspend fun getQuizDetail(
        slug: String,
        quizType: String?,
        action: String?
    ): Result<QuizDetailResponse, SimpleMessage> {
        return nativeRepository.getQuizDetail(slug, quizType, action)
    }

    override suspend fun getQuizHome(): Result<QuizHomeResponse, SimpleMessage> {
        return nativeRepository.getQuizHome()
    }

    override suspend fun getWidget(): Result<QuizWidgetModel, SimpleMessage> {
        return nativeRepository.getWidget()
    }

    override suspend fun getGoal(): Result<QuizGoalResponse, SimpleMessage> {
        return nativeRepository.getGoal()
    }

    override suspend fun postGoal(request: QuizGoalPostRequest): Result<SimpleMessage, SimpleMessage> {
        return nativeRepository.postGoal(request)
    }

    override suspend fun getNews(): Result<NewsResponse, SimpleMessage> {
        return nativeRepository.getNews()
    }

    override suspend fun saveQuizModel(quizModel: QuizModel) {
        nativeRepository.saveQuizModel(quizModel)
    }

    override suspend fun getLevel(page: Int, yearId: Int, subjectId: Int): Result<QuizLevelResponse, SimpleMessage> {
        return nativeRepository.getLevel(page, yearId, subjectId)
    }

    override suspend fun saveQuizSlugs(slug: List<String>) {
        nativeRepository.saveQuizSlugs(slug)
    }

    /**
     * Returns a bare response rather than a Result, so a failure in the shared repository or in
     * toDailyQuizResponse reaches the caller as an exception.
     */
    override suspend fun getDailyQuiz(date: String): DailyQuizResponse {
        return quizRepository.getDailyQuiz(date).toDailyQuizResponse()
    }

    /**
     * This call does not suspend, so the native lookup runs synchronously on the caller's thread.
     */
    override fun getSubjectName(subjectId: Int): String? {
        return nativeRepository.getSubjectName(subjectId)
    }

    override suspend fun getComments(id: String, page: Int): List<DiscussionItemModel> {
        return nativeRepository.getComments(id, page)
    }

    override suspend fun postToggleLike(id: String, itemId: String): DiscussionItemModel {
        return nativeRepository.postToggleLike(id, itemId)
    }

    override suspend fun getComment(id: String, itemId: String): DiscussionItemModel {
        return nativeRepository.getComment(id, itemId)
    }

    override suspend fun postAddDiscussion(id: String, content: String): DiscussionItemModel {
        return nativeRepository.postAddDiscussion(id, content)
    }

    override suspend fun postAddDiscussionReply(id: String, content: String, itemId: String): DiscussionItemModel {
        return nativeRepository.postAddDiscussionReply(id, content, itemId)
    }

    /**
     * Takes an Int id, unlike the String ids used by the other discussion calls.
     */
    override suspend fun getDiscussionSummaries(id: Int): DiscussionSummary = nativeRepository.getDiscussionSummaries(id)
}
