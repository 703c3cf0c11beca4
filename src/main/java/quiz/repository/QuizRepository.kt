/*
 * Contract for quiz and discussion data, so callers do not need to know the source. Most reads
 * return a Result whose error side is a SimpleMessage. The save, daily quiz, subject name and
 * discussion calls return plain values or Unit, so they carry no SimpleMessage error to the
 * caller.
 */
package quiz.repository

import app.discussion.model.DiscussionItemModel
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

interface QuizRepository {
    /**
     * quizType and action default to null, so callers can pass only the slug.
     */
    suspend fun getQuizDetail(slug: String, quizType: String? = null, action: String? = null): Result<QuizDetailResponse, SimpleMessage>
    suspend fun getQuizHome(): Result<QuizHomeResponse, SimpleMessage>
    suspend fun getWidget(): Result<QuizWidgetModel, SimpleMessage>
    suspend fun getGoal(): Result<QuizGoalResponse, SimpleMessage>
    /**
     * Both sides are SimpleMessage, so success and failure each carry only a message.
     */
    suspend fun postGoal(request: QuizGoalPostRequest): Result<SimpleMessage, SimpleMessage>
    suspend fun getNews(): Result<NewsResponse, SimpleMessage>
    suspend fun saveQuizModel(quizModel: QuizModel)
    suspend fun getLevel(page: Int, yearId: Int, subjectId: Int): Result<QuizLevelResponse, SimpleMessage>
    suspend fun saveQuizSlugs(slug: List<String>)
    suspend fun getDailyQuiz(date: String): DailyQuizResponse
    /**
     * This is the only member that does not suspend, so it can be called outside a coroutine. Its
     * result is nullable.
     */
    fun getSubjectName(subjectId: Int): String?
    suspend fun getComments(id: String, page: Int): List<DiscussionItemModel>
    suspend fun postToggleLike(id: String, itemId: String): DiscussionItemModel
    suspend fun getComment(id: String, itemId: String): DiscussionItemModel
    suspend fun postAddDiscussion(id: String, content: String): DiscussionItemModel
    suspend fun postAddDiscussionReply(id: String, content: String, itemId: String): DiscussionItemModel
    suspend fun getDiscussionSummaries(id: Int): DiscussionSummary
}
