/*
 * Contract through which a quiz page gets its settings, header, questions and result for one kind
 * of quiz. bindViewModel receives the params and a ViewModelStoreOwner, and in
 * QuizFlashcardDelegate it must run before the other members. onSubmit, toggleBookmark and
 * getOutcome suspend. Answers arrive keyed by string ids in onSubmit but by Int in
 * onAnswersChanged.
 */
package flashcard

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import app.quiz.model2.AnswerDisplayMode
import app.quiz.model2.QuizAnswerState
import app.quiz.model2.QuizInfo
import app.quiz.model2.QuizQuestion
import app.quiz.model2.QuizSettings
import app.quiz.model2.Outcome
import app.quiz.model2.Timer
import app.quiz.model2.QuizResultAction
import com.prirevel.app.ui.take.quiz.QuizParams

internal interface QuizPageDelegate {
    fun buildInitialState(): QuizSettings
    fun buildHeaderState(): QuizInfo
    suspend fun onSubmit(
        context: Context,
        answerList: Map<String, List<String>>,
        timeMap: Map<String, String>
    ): QuizResultAction

    fun getQuizId(): String
    fun buildQuestionItems(): List<QuizQuestion>
    fun getAnswerState(): QuizAnswerState?
    fun onAnswersChanged(answers: Map<Int, List<String>>, analyticsTimer: Map<Int, Long>)
    suspend fun toggleBookmark(questionId: Int, bookmarkId: Int): Result<Unit>
    fun bindViewModel(param: QuizParams, presenterId: String, viewModelStoreOwner: ViewModelStoreOwner)
    fun getSupplementary(): Timer?
    suspend fun getOutcome(questionId: Int): Outcome
    fun getAnswerLabels(): Map<Int, String>
    /**
     * Maps a page position to its question id, or null when no item is at that position.
     */
    fun getItemId(page: Int): Int?
    fun getFeedbackVisibility(): AnswerDisplayMode
}
