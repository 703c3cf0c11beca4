/*
 * Opens the quiz loader from a share link and checks where it hands control. A known slug starts
 * the quiz screen carrying that quiz's JSON. An unknown slug finishes the loader without starting
 * anything.
 */
package com.prirevel.app.ui.quiz.loader

import app.quiz2.handedQuiz
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.openLink
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A quiz link (the app's own share link) opens the loader, which hands the quiz to the quiz screen. */
@RunWith(AppTestRunner::class)
class QuizLoaderActivityTest {
    private fun openLink(slug: String) = openLink(QuizLoaderActivity::class.java, "https://quiz.example/q/$slug")

    @Test
    fun linkOpensTheQuizScreenWithThatQuiz() {
        val loader = openLink("mathematics-2-1")
        val started = mutableListOf<String>()
        awaitUntil("the quiz screen") {
            // Each call removes one started intent, so every pass collects them and the check
            // looks across all seen, not only the latest.
            shadowOf(loader).nextStartedActivity?.let { started += it.component?.className.orEmpty() }
            TakeQuizActivity::class.java.name in started
        }
        assertTrue(handedQuiz().contains("\"slug\":\"mathematics-2-1\""))
    }

    @Test
    fun unknownQuizClosesTheLoader() {
        val loader = openLink("no-such-quiz")
        awaitUntil("the loader to close") { loader.isFinishing }
        assertEquals(null, shadowOf(loader).nextStartedActivity)
    }
}
