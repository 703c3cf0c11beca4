package shared.quiz

import app.quiz.data.QuizApi
import app.response.SimpleResponse
import com.prirevel.app.model.quiz.daily.DailyQuizResponse
import javax.inject.Inject

/** The shared quiz repository that QuizKMMRepository asks for the daily quiz. */
class SharedQuizRepository @Inject constructor(private val quizApi: QuizApi) {
    suspend fun getDailyQuiz(date: String): SimpleResponse<DailyQuizResponse> = quizApi.getDailyQuiz(date)
}
