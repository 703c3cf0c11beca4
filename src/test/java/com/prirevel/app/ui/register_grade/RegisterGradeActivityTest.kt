/*
 * Covers the grade step and then the subjects step for a signed-in student whose onboarding record
 * lacks them. The record returned by `onboardingAt` is changed before `signIn`, which returns the
 * intent the app would start, and read again afterwards to see what the screens saved. `tapRow`
 * clicks a card inside a `RecyclerView` row, which needs that row to be laid out.
 */
package com.prirevel.app.ui.register_grade

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import com.prirevel.app.ui.register_subject.RegisterSubjectsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A student with no grade (not on the onboarding path) chooses a grade, then the subjects taught in it. */
@RunWith(AppTestRunner::class)
class RegisterGradeActivityTest {
    /** Taps the card of the list's row [position], as the user taps a grade or a subject. */
    private fun RecyclerView.tapRow(position: Int, card: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(card).performClick()

    @Test
    fun gradeThenItsSubjectsAreSavedAndHomeOpens() {
        // Clearing `yearId` is what makes `signIn` route to the grade screen, as the next
        // assertion checks.
        val olive = onboardingAt("olive", "").apply { yearId = null }
        val intent = signIn("olive@example.com", "olive123")
        assertEquals(RegisterGradeActivity::class.java.name, intent.component?.className)
        val grade = open(RegisterGradeActivity::class.java, intent)
        awaitUntil("the grades") { "Year 3" in grade.screenTexts() }
        // Tapping row 2, the third row, and then the action button must store `yearId` 3 on the
        // record.
        grade.binding.recyclerView.tapRow(2, R.id.cardLanguageSelection)
        grade.binding.actionButton.performClick()
        val next = grade.awaitStartedActivity()
        assertEquals(RegisterSubjectsActivity::class.java.name, next.component?.className)
        // The grade is already saved on the record when the subjects screen is started.
        assertEquals(3, olive.yearId)

        val subjects = open(RegisterSubjectsActivity::class.java, next)
        awaitUntil("the subjects of year 3") { "Coding" in subjects.screenTexts() }
        assertFalse("History" in subjects.screenTexts()) // taught from year 4
        subjects.binding.recyclerView.tapRow(0, app.res2.ResourceIds.card) // Mathematics
        subjects.binding.button.performClick()
        assertEquals(MainActivity::class.java.name, subjects.awaitStartedActivity().component?.className)
        // Subjects are stored as maps, and only the one with id 1 was chosen, so the list of ids
        // is exactly [1].
        assertEquals(listOf(1), olive.subjects.map { it["id"] })
    }

    @Test
    fun savingNoSubjectIsRefused() {
        // A year with an empty subject list sends `signIn` straight to the subjects screen.
        onboardingAt("olive", "").apply { yearId = 3; subjects = ArrayList() }
        val intent = signIn("olive@example.com", "olive123")
        assertEquals(RegisterSubjectsActivity::class.java.name, intent.component?.className)
        val subjects = open(RegisterSubjectsActivity::class.java, intent)
        awaitUntil("the subjects") { "Coding" in subjects.screenTexts() }
        subjects.binding.button.performClick()
        awaitUntil("the refusal") { "Please select atleast one subject" in subjects.screenTexts() }
        // The refusal keeps the user on this screen: nothing is started.
        assertNull(shadowOf(subjects).nextStartedActivity)
    }
}
