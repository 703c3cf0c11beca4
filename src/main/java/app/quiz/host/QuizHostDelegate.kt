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
}
