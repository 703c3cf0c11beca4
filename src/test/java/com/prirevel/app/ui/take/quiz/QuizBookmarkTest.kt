/*
 * Flags the first question of an exam, closes it, and reopens the same exam through `openQuiz`
 * without signing in again. The test then waits for question id 301 to be restored into the view
 * model's `flaggedIds`.
 */
package com.prirevel.app.ui.take.quiz

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import org.junit.Test
import org.junit.runner.RunWith

/** In an exam the flag bookmarks the question; the bookmark comes back with the exam. */
@RunWith(AppTestRunner::class)
class QuizBookmarkTest {
    @Test
    fun aFlaggedExamQuestionStaysBookmarked() {
        val exam = openQuiz("mathematics-term-exam")
        awaitUntil("the first question") { exam.page()?.question() == "What is 7 x 8?" }
        exam.binding.ivFlag.performClick()
        awaitUntil("the question flagged") { 301 in exam.viewModel.flaggedIds.value }
        exam.finish()
        // `signedIn = true` skips a second sign-in, so the same session is kept.
        val again = openQuiz("mathematics-term-exam", signedIn = true)
        awaitUntil("the first question") { again.page()?.question() == "What is 7 x 8?" }
        awaitUntil("the bookmark back") { 301 in again.viewModel.flaggedIds.value }
    }
}
