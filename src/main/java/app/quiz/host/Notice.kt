package app.quiz.host

/**
 * What the quiz host tells its question pages; each notice names the question it is about.
 */
sealed class Notice(val questionId: Int) {
    /** The answer of the question was submitted through the host (e.g. its footer button). */
    class Submitted(questionId: Int) : Notice(questionId)
}
