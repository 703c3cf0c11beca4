/*
 * Places olive at the subject step, picks one academic and one other subject, and checks the next
 * screen, the saved ids and the new status. The tall screen qualifier keeps the whole list laid
 * out, so every label can be found and tapped.
 */
package com.prirevel.app.ui.onboarding.subject

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.signIn
import com.prirevel.app.ui.onboarding.one_time_offer.OneTimeOfferActivity
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** At the subjects step the student picks academic and other subjects, which go on the account. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole list on the screen
class OnboardingSubjectActivityTest {
    @Test
    fun pickedSubjectsAreSavedAndTheNextStepOpens() {
        // The record returned is read after Continue, to check what was saved.
        val olive = onboardingAt("olive", "select_subject")
        val intent = signIn("olive@example.com", "olive123")
        assertEquals(OnboardingSubjectActivity::class.java.name, intent.component?.className)
        val screen = open(OnboardingSubjectActivity::class.java, intent)
        awaitUntil("the subjects") { "Coding" in ComposeProbe.texts(screen) }
        // The academic heading is shown beside the other subjects.
        assertTrue("Academic subjects" in ComposeProbe.texts(screen))
        screen.composeTap("Mathematics")
        screen.composeTap("Coding")
        screen.composeTap("Continue")
        // The student's next step is the one-time offer.
        assertEquals(OneTimeOfferActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        // Each subject is a map, and only its "id" is compared. Using a set ignores order.
        // Mathematics is 1 and Coding is 5.
        assertEquals(setOf(1, 5), olive.subjects.map { it["id"] }.toSet())
        // Saving the subjects sets the status to select_offer.
        assertEquals("select_offer", olive.onboardingStatus)
    }
}
