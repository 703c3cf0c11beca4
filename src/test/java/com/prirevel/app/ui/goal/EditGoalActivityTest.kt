package com.prirevel.app.ui.goal

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.RadioButton
import app.quiz2.shownTexts
import app.quiz2.tap
import app.quiz2.textView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.tapShown
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The daily goal (chosen among the stand-in's goals, saved there) and study reminder times. */
@RunWith(AppTestRunner::class)
class EditGoalActivityTest {
    private fun open() = Robolectric.buildActivity(EditGoalActivity::class.java,
        EditGoalActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    /** As the student finds it: the home's goal card opens the goal sheet, whose Edit goal opens the screen. */
    private fun openFromTheGoalCard(): EditGoalActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        val panel = main.findViewById<QuizPanelWidget>(R.id.quiz_panel)
        awaitUntil("the quiz widget") { "/5" in panel.shownTexts() }
        tapShown(panel.binding.cardThree)
        fun edit() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.window?.decorView?.textView("Edit goal") }
        awaitUntil("the goal sheet") { edit() != null }
        tapShown(edit()!!)
        return Robolectric.buildActivity(EditGoalActivity::class.java, main.awaitStartedActivity()).setup().get()
    }

    @Test
    @Config(qualifiers = "h1200dp") // the reminder list on the screen
    fun chosenGoalIsSavedAndReminderAdded() {
        val screen = openFromTheGoalCard()
        val root = screen.window.decorView
        awaitUntil("the goals") { root.shownTexts().containsAll(listOf("Casual", "Serious")) }
        // The seeded student's goal is Casual (1 question a day).
        assertTrue((root.textView("1 questions") as RadioButton).isChecked)

        root.tap("Add reminder time")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil("the reminder row") { "07:30" in root.shownTexts() }

        (root.textView("3 questions") as RadioButton).performClick()
        root.tap("Save")
        awaitUntil("the screen to close") { screen.isFinishing }

        // Opened again, the goal comes back from the stand-in as Serious.
        val again = open().window.decorView
        awaitUntil("the goals again") { again.textView("3 questions") != null }
        awaitUntil("Serious selected") { (again.textView("3 questions") as RadioButton).isChecked }
        assertFalse((again.textView("1 questions") as RadioButton).isChecked)
    }
}
