package com.prirevel.app.ui.quiz.list

import app.model.list.QuizListArgs
import app.quiz2.handedQuiz
import app.quiz2.idleAWhile
import app.quiz2.shownTexts
import app.quiz2.tap
import android.widget.GridView
import android.widget.TextView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.tapShown
import com.prirevel.app.ui.fragment.score.ScoreActivity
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

/** A day of the calendar lists the quizzes answered that day; a row opens the quiz again. */
@RunWith(AppTestRunner::class)
class QuizListActivityTest {
    private fun open(daysAgo: Int): QuizListActivity {
        signIn()
        // The intent that a calendar cell builds, with the day as yyyy-MM-dd (a day without quizzes has no cell that opens it).
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        val intent = QuizListActivity.createIntent(RuntimeEnvironment.getApplication(),
            QuizListArgs(SimpleDateFormat("yyyy-MM-dd").format(day.time)))
        return Robolectric.buildActivity(QuizListActivity::class.java, intent).setup().get()
    }

    /** As the student reaches a day: the score screen's calendar, whose cell of a day with quizzes opens that day's list. */
    private fun openYesterdayFromTheCalendar(): QuizListActivity {
        signIn()
        val score = Robolectric.buildActivity(ScoreActivity::class.java, ScoreActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        // On the first of a month, yesterday is in the month before.
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) tapShown(score.findViewById(R.id.grid_right_icon))
        val grid = score.findViewById<GridView>(R.id.grid_view)
        fun cell() = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.header_title) }
            .firstOrNull { it.text == "${yesterday.get(Calendar.DAY_OF_MONTH)}" && it.hasOnClickListeners() }
        awaitUntil("yesterday on the calendar") { cell() != null }
        tapShown(cell()!!)
        return Robolectric.buildActivity(QuizListActivity::class.java, score.awaitStartedActivity()).setup().get()
    }

    @Test
    @Config(qualifiers = "h2000dp") // the whole score screen and the whole day's list on the screen
    fun yesterdaysQuizzesAreListedAndOpen() {
        val screen = openYesterdayFromTheCalendar()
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
