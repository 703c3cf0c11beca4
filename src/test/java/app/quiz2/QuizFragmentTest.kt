package app.quiz2

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.quiz.level.QuizLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** After login the home shows the subjects with their progress, news, assignments and the quiz widget. */
@RunWith(AppTestRunner::class)
class QuizFragmentTest {
    @Test
    @Config(qualifiers = "h4000dp") // the whole feed on the screen
    fun homeFeedShowsSubjectsNewsAssignmentsAndWidget() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        val home = main.findViewById<android.view.View>(R.id.main_frame)
        // The stand-in's seed: 3 of 18 Mathematics quizzes and 1 of 18 Science quizzes answered, three open assignments.
        awaitUntil("the home feed") {
            // The assignment cards are Compose, the other cards views.
            (home.shownTexts() + ComposeProbe.texts(main)).containsAll(listOf("Mathematics", "Science", "Keep your streak", "Fractions homework"))
        }
        // The widget: 4 of 5 lives and a streak of 2 days (answered yesterday and the day before).
        awaitUntil("the quiz widget") { home.shownTexts().containsAll(listOf("4", "/5", "2")) }

        // A subject card opens the level path of that subject, on the page of its current quiz.
        while (shadowOf(main).nextStartedActivity != null) Unit
        home.tap("Mathematics")
        assertEquals(QuizLevelActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
