package app.quiz.host

import kotlinx.coroutines.flow.Flow

/**
 * The quiz screen as its question pages see it: the answers it holds, whether answering is open,
 * and where the pages send their answers.
 */
interface QuizHostDelegate {
    /** Whether the quiz still takes answers (false when it is only reviewed). */
    val isQuizActive: Boolean

    /** Notices for the question pages; each page keeps those of its own question. */
    val events: Flow<Notice>

    fun isAnswerSubmitted(questionId: Int): Boolean

    /** The answers held for the question, or null when it has none. */
    fun selectedAnswers(questionId: Int): List<String>?

    /** Tells the host, once an answer is submitted, whether the answer is correct. */
    fun setSubmitEnabled(isCorrect: Boolean)

    fun onAnswerChanged(questionId: Int, answer: List<String>)

    fun submitAnswer(questionId: Int, answers: List<String>, isCorrect: Boolean)

    /** The quiz's settings (call-to-action texts, discussion on or off). */
    fun getSettings(): app.quiz.model2.QuizSettings

    /** Whether the page shown is the last question. */
    fun isFinalQuestion(): Boolean

    /** Whether every question of the quiz has an answer. */
    fun isAllAnswered(): Boolean

    /** Whether the host has loaded the quiz and takes input from the pages. */
    fun isHostReady(): Boolean

    /** Whether the submit action is currently allowed. */
    fun isSubmitEnabled(): Boolean

    /** Whether the question discussion is open for this quiz. */
    fun isDiscussionEnabled(): Boolean

    /** Opens the report form for the question. */
    fun reportQuestion(questionId: Int)

    /** The footer's continue action after the current page handled it: the host moves on. */
    fun onQuizContinue()

    /** Plays the related video of the current question. */
    fun openRelatedResource(videoId: String)
}
