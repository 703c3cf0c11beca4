package com.prirevel.app.ui.quiz.loader

import android.content.Intent
import android.net.Uri
import app.quiz2.handedQuiz
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 21: a quiz link (the app's own share link) opens the loader, which hands the quiz to the quiz screen. */
@RunWith(AppTestRunner::class)
class QuizLoaderActivityTest {
    private fun openLink(slug: String): QuizLoaderActivity {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/q/$slug"))
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(QuizLoaderActivity::class.java.name, target?.activityInfo?.name)
        return Robolectric.buildActivity(QuizLoaderActivity::class.java, link).setup().get()
    }

    @Test
    fun linkOpensTheQuizScreenWithThatQuiz() {
        val loader = openLink("mathematics-2-1")
        val started = mutableListOf<String>()
        awaitUntil("the quiz screen") {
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
