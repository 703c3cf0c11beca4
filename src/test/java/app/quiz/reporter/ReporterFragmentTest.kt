/*
 * Drives the report flow from the quiz list of the day before. The first report icon found opens
 * ReporterFragment, and its container must hold six CheckboxWidget options. Submitting with
 * nothing checked must leave the sheet added and show the refusal text. After the first option is
 * checked, submitting must remove the sheet and show a message starting with "Thank you!".
 */
package app.quiz.reporter

import android.view.View
import app.model.list.QuizListArgs
import app.quiz2.shownTexts
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.core.ui.widget.CheckboxWidget
import com.prirevel.app.signIn
import com.prirevel.app.tapShown
import com.prirevel.app.ui.quiz.list.QuizListActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The report icon of a quiz row opens the report sheet; the stand-in takes a report with a problem, refuses an empty one. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole report sheet on the screen
class ReporterFragmentTest {
    @Test
    fun reportWithAProblemIsSentAndAnEmptyOneRefused() {
        signIn()
        // Calendar.add moves back one day and carries into the month and year, so on the first of
        // a month this gives the last day of the month before.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val list = Robolectric.buildActivity(QuizListActivity::class.java, QuizListActivity.createIntent(
            RuntimeEnvironment.getApplication(), QuizListArgs(SimpleDateFormat("yyyy-MM-dd").format(yesterday.time)))).setup().get()
        awaitUntil("the day's quizzes") { list.findViewById<View>(R.id.imageView2) != null }
        tapShown(list.findViewById<View>(R.id.imageView2))

        // This is a nullable var rather than a lateinit because each poll re-reads the fragment
        // list. The sheet only counts as ready once its view shows more than three texts, so it
        // may still be null between polls.
        var sheet: ReporterFragment? = null
        awaitUntil("the report sheet") {
            sheet = list.supportFragmentManager.fragments.filterIsInstance<ReporterFragment>().firstOrNull()
            sheet?.view?.let { v -> v.shownTexts().size > 3 } == true
        }
        val boxes = sheet!!.binding.container
        awaitUntil("the report options") { boxes.childCount == 6 }

        // Nothing checked, nothing written: the stand-in answers 422 and the sheet stays open.
        tapShown(sheet!!.binding.submitButton)
        awaitUntil("the refusal") { "Choose a problem or describe it." in com.prirevel.app.ComposeProbe.texts(list) }
        org.junit.Assert.assertTrue(sheet!!.isAdded)

        tapShown(boxes.getChildAt(0) as CheckboxWidget)
        tapShown(sheet!!.binding.submitButton)
        awaitUntil("the sheet to close") { !sheet!!.isAdded }
        awaitUntil("the thanks") { com.prirevel.app.ComposeProbe.texts(list).any { it.startsWith("Thank you!") } }
    }
}
