/*
 * Tests the notification preferences screen for a student and for a parent. A student adds a
 * reminder time through the time picker dialog. The test checks the new entry has unique work
 * enqueued under its identifier, and that the saved reminders match the screen's entries after the
 * screen is destroyed. For the parent, switching the weekly e-mail on saves a day and picking from
 * the dropdown changes it. For the student, switching it off stores the disabled state and an
 * empty day at once. Settings are read from the analytics repository of the registered
 * DataComponent.
 */
package com.prirevel.app.ui.notification_preference

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.tapShown
import app.quiz2.textView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** Settings -> notification preferences: daily reminder times (WorkManager) and a parent's weekly e-mail day. */
@RunWith(AppTestRunner::class)
class NotificationPreferenceActivityTest {
    /**
     * All tests use the application context, both to build the screen and to reach WorkManager.
     */
    private val app = RuntimeEnvironment.getApplication()
    // As AppPreferenceActivity starts it.
    private fun open() = Robolectric.buildActivity(NotificationPreferenceActivity::class.java,
        Intent(app, NotificationPreferenceActivity::class.java)).setup()

    /**
     * Adding a time should create a second entry, enqueue its work and save it with the rest.
     */
    @Test
    fun studentAddsADailyReminderTime() {
        signIn()
        val controller = open()
        val screen = controller.get()
        // The row's word, a tap on which reaches the row.
        tapShown(screen.window.decorView.textView("Add reminder time")!!)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The picker is set to 7:30, and the positive button confirms it.
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.itemsGrid)
        // Under the 20:00 reminder that logging in sets.
        awaitUntil("the reminder row") { list.adapter?.itemCount == 2 }
        // The entry identifiers are collected in the screen's order; the last one is the new
        // reminder.
        val ids = screen.viewModel.entries.value.map { it.identifier.toString() }
        // Each reminder's unique work is named by its identifier. single() fails if there is not
        // exactly one work item under that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ids.last()).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The screen is destroyed first, so the check below reads what was stored, not the
        // screen's live state.
        controller.pause().stop().destroy()
        // The stored reminders must equal the screen's entries, in the same order.
        assertEquals(ids, ModuleRegistry.get(DataComponent::class).get().analyticsRepository.getReminders().map { it.identifier.toString() })
    }

    @Test
    fun parentChoosesTheWeeklyReportDay() {
        signIn("parent@example.com", "parent123")
        val prefs = ModuleRegistry.get(DataComponent::class).get().analyticsRepository
        // E-mail is turned off first, so switching it on below is a real change that triggers a
        // save.
        prefs.setEmailNotificationEnabled(false)
        val screen = open().get()
        // Setting isChecked runs the switch's change listener just as a tap would.
        screen.findViewById<CompoundButton>(R.id.switchTwo).isChecked = true
        // No day chosen before: the backend keeps its first day, which the screen stores.
        awaitUntil("the e-mail setting saved") { prefs.getEmailNotificationDay() == "monday" }
        val dropdown = screen.findViewById<AutoCompleteTextView>(R.id.dropdown)
        // The listener is called directly with position 4; the next wait expects that position to
        // store "friday".
        dropdown.onItemClickListener.onItemClick(null, null, 4, 4L)
        awaitUntil("friday saved") { prefs.getEmailNotificationDay() == "friday" }
        // The dropdown stays visible after the day is picked.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.dropdown).visibility)
    }

    /**
     * The checks follow the switch change with no wait, so the disabled state must be stored
     * synchronously.
     */
    @Test
    fun studentWeeklySwitchStaysLocal() {
        signIn()
        val screen = open().get()
        // Switching off needs no prior setup for the student.
        screen.findViewById<CompoundButton>(R.id.switchTwo).isChecked = false
        val prefs = ModuleRegistry.get(DataComponent::class).get().analyticsRepository
        assertEquals(false, prefs.isEmailNotificationEnabled())
        // With e-mail off, the stored day is the empty string.
        assertEquals("", prefs.getEmailNotificationDay())
        // The dropdown stays visible even with the switch off.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.dropdown).visibility)
    }
}
