/*
 * Places otto, a parent, at the child step with no children linked, signs in and waits for the
 * empty list. addByPin types a PIN and taps the field's add button. A matching PIN adds the child,
 * and Continue then leads to the language step with the link and the new status stored. A wrong
 * PIN leaves both the screen and the account without children.
 */
package com.prirevel.app.ui.onboarding.select_child

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.ui.onboarding.language.OnboardingLanguageActivity
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import com.prirevel.app.ui.onboarding.standInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A new parent links a child by the child's PIN at the first onboarding step, then goes on. */
@RunWith(AppTestRunner::class)
class OnboardingSelectChildActivityTest {
    private fun childStep(): OnboardingSelectChildActivity {
        onboardingAt("otto", "select_child").children.clear() // as seeded, whichever test ran first
        val intent = signIn("otto@example.com", "otto1234")
        assertEquals(OnboardingSelectChildActivity::class.java.name, intent.component?.className)
        // Waits for the empty-list text, so each test starts with no child shown.
        return open(OnboardingSelectChildActivity::class.java, intent).also { screen ->
            awaitUntil("the child list") { "No Child Added yet" in ComposeProbe.texts(screen) }
        }
    }

    /**
     * Lets both tests enter a PIN the same way, by typing into the field and tapping its button.
     */
    private fun OnboardingSelectChildActivity.addByPin(pin: String) {
        composeType("Child's pin code", pin)
        ComposeProbe.tapAfter(this, "Child's pin code") // the field's own "Add Child"
    }

    @Test
    fun childLinkedByPinThenTheNextStepOpens() {
        val screen = childStep()
        screen.addByPin("482913")
        awaitUntil("Sam in the list") { "Sam Student" in ComposeProbe.texts(screen) }
        screen.composeTap("Continue")
        assertEquals(OnboardingLanguageActivity::class.java.name, screen.awaitStartedActivity().component?.className)
        val otto = standInUser("otto")
        // children holds user ids, and exactly sam's id is expected.
        assertEquals(listOf(standInUser("sam").id), otto.children)
        // Linking a child and continuing sets the status to select_language.
        assertEquals("select_language", otto.onboardingStatus)
    }

    @Test
    fun wrongPinIsRefusedAndContinueStaysOff() {
        val screen = childStep()
        screen.addByPin("000000")
        awaitUntil("the refusal") { "The PIN is invalid." in screen.screenTexts() }
        // Neither the view model nor the account gains a child.
        assertFalse(screen.viewModel.hasChildren)
        assertTrue(standInUser("otto").children.isEmpty())
    }
}
