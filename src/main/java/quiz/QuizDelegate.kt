package quiz

import app.quiz.model2.QuizQuestion

/**
 * A question page as the quiz footer sees it: the question it shows, and its submit action.
 */
interface QuizDelegate {
    fun getCurrentQuestion(): QuizQuestion

    fun submitAnswer()

    /** The footer's continue button: by default it submits the page's answer. */
    fun onContinueClicked() = submitAnswer()
}
