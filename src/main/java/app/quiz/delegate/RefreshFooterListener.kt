package app.quiz.delegate

/**
 * A question page whose footer the quiz screen asks to bind again, e.g. when the page becomes
 * the visible one.
 */
interface RefreshFooterListener {
    fun onRefreshFooter()
}
