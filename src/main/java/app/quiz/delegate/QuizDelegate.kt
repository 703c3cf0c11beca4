package app.quiz.delegate

import app.quiz.model2.QuizQuestion

/** What the quiz host and footer ask of the page showing the current question. */
interface QuizDelegate {
    val quiz: QuizQuestion

    /** Called when the page is bound to its question; the default does nothing. */
    fun onBind() {}

    fun onSubmitClicked()
}
