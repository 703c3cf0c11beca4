package com.prirevel.app.ui.quiz.list

import app.model.list.QuizListArgs
import app.quiz2.handedQuiz
import app.quiz2.idleAWhile
import app.quiz2.shownTexts
import app.quiz2.tap
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Job 19: a day of the calendar lists the quizzes answered that day; a row opens the quiz again. */
@RunWith(AppTestRunner::class)
class QuizListActivityTest {
    private fun open(daysAgo: Int): QuizListActivity {
        signIn()
        // The calendar's day cell builds the intent with the day as yyyy-MM-dd.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        val intent = QuizListActivity.createIntent(RuntimeEnvironment.getApplication(),
            QuizListArgs(SimpleDateFormat("yyyy-MM-dd").format(day.time)))
        return Robolectric.buildActivity(QuizListActivity::class.java, intent).setup().get()
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole day's list on the screen
    fun yesterdaysQuizzesAreListedAndOpen() {
        val screen = open(1)
        val root = screen.window.decorView
        awaitUntil("yesterday's quizzes") {
            root.shownTexts().containsAll(listOf("Mathematics: Whole numbers 2", "Mathematics: Whole numbers 3", "Science: Living things 1"))
        }
        assertTrue(root.shownTexts().none { it == "Mathematics: Whole numbers 1" })

        root.tap("Science: Living things 1")
        assertEquals(TakeQuizActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        assertTrue(handedQuiz().contains("\"slug\":\"science-1-1\""))
    }

    @Test
    fun aDayWithoutQuizzesListsNone() {
        val root = open(5).window.decorView
        idleAWhile()
        assertTrue(root.shownTexts().none { it.startsWith("Mathematics:") || it.startsWith("Science:") })
    }
}
