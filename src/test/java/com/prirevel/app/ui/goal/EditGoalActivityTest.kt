package com.prirevel.app.ui.goal

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.RadioButton
import app.quiz2.shownTexts
import app.quiz2.tap
import app.quiz2.textView
import com.prirevel.app.AppTestRunner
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

/** Job 22: the daily goal (chosen among the stand-in's goals, saved there) and study reminder times. */
@RunWith(AppTestRunner::class)
class EditGoalActivityTest {
    private fun open() = Robolectric.buildActivity(EditGoalActivity::class.java,
        EditGoalActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    @Config(qualifiers = "h1200dp") // the reminder list on the screen
    fun chosenGoalIsSavedAndReminderAdded() {
        signIn()
        val screen = open()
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
