package com.prirevel.app.ui.quiz.level

import android.graphics.Color
import app.quiz2.handedQuiz
import app.quiz2.idleAWhile
import app.quiz2.shownTexts
import app.quiz2.tap
import app.quiz2.textView
import app.subject.SubjectInfo
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The level path of a subject (pages of levels around the current one); the current quiz opens the quiz screen. */
@RunWith(AppTestRunner::class)
class QuizLevelActivityTest {
    @Test
    fun levelsOfMathematicsOpenTheCurrentQuiz() {
        signIn()
        // As the home's subject card builds it: Mathematics, whose current quiz is on page 1.
        val intent = QuizLevelActivity.createIntent(RuntimeEnvironment.getApplication(), SubjectInfo(1, "Mathematics", Color.BLUE, 1))
        val screen = Robolectric.buildActivity(QuizLevelActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        // Pages 1 and 2: levels 1-4; level 1 is done, "Fractions 1" (level 2) is the current quiz, scrolled to.
        awaitUntil("the levels") { root.shownTexts().containsAll(listOf("Fractions 1 · 0%", "Fractions 2 · 0%")) }
        assertTrue(root.shownTexts().none { it.startsWith("Algebra basics") })

        root.tap("Fractions 1")
        assertEquals(TakeQuizActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        assertTrue(handedQuiz().contains("\"slug\":\"mathematics-2-1\""))
    }

    @Test
    @Config(qualifiers = "h1200dp") // the screen scrolled down to level 3
    fun aQuizOfALaterLevelStaysLocked() {
        signIn()
        val intent = QuizLevelActivity.createIntent(RuntimeEnvironment.getApplication(), SubjectInfo(1, "Mathematics", Color.BLUE, 1))
        val screen = Robolectric.buildActivity(QuizLevelActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        awaitUntil("the levels") { root.shownTexts().any { it.startsWith("Decimals 1") } }
        root.textView("Decimals 1")!!.performClick()
        idleAWhile()
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity)
    }
}
