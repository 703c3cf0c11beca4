/*
 * Reads, saves and marks quiz content through ContentRepository, converting with QuizEntityMapper.
 * getQuizDetail returns null when no item exists for the slug or its JSON does not parse.
 */
package app.quiz.data

import javax.inject.Inject

import app.content.ContentRepository
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.quiz.detail.QuizDetailResponse

class QuizRoomRepository @Inject constructor(
    private val quizDao: ContentRepository,
    private val quizBridge: QuizEntityMapper,
) {
    suspend fun getQuizDetail(slug: String): QuizDetailResponse? =
        quizDao.fetchItem(slug)?.let { quizBridge.toQuizDetailResponse(it) }

    /**
     * Slugs are marked read, not deleted.
     */
    suspend fun clearQuizzes(slug: List<String>) {
        quizDao.markSlugsRead(slug)
    }

    suspend fun saveQuiz(quizModel: QuizModel) {
        quizDao.saveItem(quizBridge.toRoomEntity(quizModel))
    }
}
