/*
 * Places olive at the grade step, signs in and lands on the birth-date screen. One test types a
 * date in yyyy-MM-dd form and checks which years are offered, which one is saved and the status
 * that follows. The other types a date in another form and expects the server's format message.
 */
package com.prirevel.app.ui.onboarding.dob

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import com.prirevel.app.ui.onboarding.standInUser
import com.prirevel.app.ui.onboarding.subject.OnboardingSubjectActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A student starting onboarding gives a birth date and picks one of the years offered for it. */
@RunWith(AppTestRunner::class)
class DoBOnboardingActivityTest {
    private fun dobScreen(): DoBOnboardingActivity {
        onboardingAt("olive", "select_grade") // as seeded, whichever test ran first
        val intent = signIn("olive@example.com", "olive123")
        // A user at select_grade is routed by sign-in to this birth-date screen.
        assertEquals(DoBOnboardingActivity::class.java.name, intent.component?.className)
        return open(DoBOnboardingActivity::class.java, intent)
    }

    @Test
    fun birthDateOffersYearsAndTheChosenOneIsSaved() {
        val dob = dobScreen()
        // LocalDate.toString gives yyyy-MM-dd, the form the server's Y-m-d rule accepts. Going
        // back 11 years and 2 months from today gives an age of 11.
        val born = LocalDate.now().minusYears(11).minusMonths(2).toString()
        dob.composeType("Select Date / Month / Year", born)
        // An 11-year-old may be in year 6 or 7.
        awaitUntil("the years") { "Year 7" in ComposeProbe.texts(dob) }
        // A year outside the range for that age must not be offered.
        assertFalse("Year 5" in ComposeProbe.texts(dob))
        dob.composeTap("Year 7")
        dob.composeTap("Continue")
        assertEquals(OnboardingSubjectActivity::class.java.name, dob.awaitStartedActivity().component?.className)
        val olive = standInUser("olive")
        assertEquals(7, olive.yearId)
        // The birth date is stored exactly as typed, in ISO form.
        assertEquals(born, AppTestRunner.backend.onboarding.dob(olive))
        // Once a year is chosen, the next status is select_subject, which matches the subject
        // screen started above.
        assertEquals("select_subject", olive.onboardingStatus)
    }

    @Test
    fun birthDateNotInTheAskedFormIsRefused() {
        val dob = dobScreen()
        // A day/month/year date with slashes does not match Y-m-d.
        dob.composeType("Select Date / Month / Year", "14/03/2015")
        awaitUntil("the refusal") { "The dob does not match the format Y-m-d." in dob.screenTexts() }
        // After the refusal, the view model still marks the date as invalid.
        assertFalse(dob.viewModel.isValid)
    }
}
