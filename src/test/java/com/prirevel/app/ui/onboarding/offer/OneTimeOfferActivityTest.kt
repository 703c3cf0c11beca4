/*
 * Covers the offer step during onboarding and the premium pages that lead to the live tuition
 * choice. The offer test accepts the offer, checks that the plans screen starts, and then declines
 * from the same screen and confirms as a free account. liveTuition opens the premium pages
 * directly, picks a class and continues. The two tests after it differ only in the account, paid
 * or free, which decides whether the classes are joined or premium is offered.
 */
package com.prirevel.app.ui.onboarding.offer

import backend.Premium
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.tap
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.onboarding.one_time_offer.OneTimeOfferActivity
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import com.prirevel.app.ui.onboarding.premium.OnboardingPremiumActivity
import com.prirevel.app.ui.onboarding.premium.live_tuition.LiveTuitionPremiumActivity
import com.prirevel.app.ui.onboarding.school.OnboardingSchoolActivity
import com.prirevel.app.ui.onboarding.standInUser
import com.prirevel.app.ui.premium_subscription.PremiumSubscriptionActivity
import onboarding.premium.OnboardingPremiumArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The one-time offer during onboarding, and the premium onboarding pages with their live tuition choice. */
@RunWith(AppTestRunner::class)
class OneTimeOfferActivityTest {
    @Test
    fun offerShowsOnceAndDecliningGoesOnAsAFreeAccount() {
        onboardingAt("sam", "select_offer")
        val intent = signIn()
        // A user at select_offer is routed by sign-in to the offer screen.
        assertEquals(OneTimeOfferActivity::class.java.name, intent.component?.className)
        val offer = open(OneTimeOfferActivity::class.java, intent)
        awaitUntil("the offer") { "For new members only" in ComposeProbe.texts(offer) }
        offer.composeTap("Accept this offer")
        // Reading the started plans screen here means the next awaitStartedActivity sees only what
        // Decline leads to.
        assertEquals(PremiumSubscriptionActivity::class.java.name, offer.awaitStartedActivity().component?.className)
        offer.composeTap("Decline this offer")
        awaitUntil("the confirmation") { "Continue as Free account" in offer.screenTexts() }
        offer.tap("Continue as Free account")
        assertEquals(OnboardingSchoolActivity::class.java.name, offer.awaitStartedActivity().component?.className)
        // Declining and confirming moves the status on to select_school, the step opened above.
        assertEquals("select_school", standInUser("sam").onboardingStatus)
    }

    /**
     * Clears the user's status and signs in, then opens the premium pages directly with
     * isPremiumLite false rather than through sign-in routing. It picks Maths Live and taps
     * Continue. What happens next depends on the account, so the screen is returned for the caller
     * to check.
     */
    private fun liveTuition(username: String, email: String, password: String): LiveTuitionPremiumActivity {
        onboardingAt(username, "")
        signIn(email, password)
        val pages = open(OnboardingPremiumActivity::class.java,
            OnboardingPremiumActivity.createIntent(RuntimeEnvironment.getApplication(), OnboardingPremiumArgs(isPremiumLite = false)))
        awaitUntil("the pages") { "Practise without limits" in ComposeProbe.texts(pages) }
        pages.composeTap("Select")
        // The live tuition screen is built from the intent that Select started.
        val tuition = open(LiveTuitionPremiumActivity::class.java, pages.awaitStartedActivity())
        awaitUntil("the classes") { "Maths Live" in ComposeProbe.texts(tuition) }
        ComposeProbe.tap(tuition, "Maths Live")
        tuition.composeTap("Continue")
        return tuition
    }

    @Test
    fun premiumStudentJoinsTheLiveClassesChosen() {
        // The account is marked paid before the flow, so the tuition step accepts the choice.
        Premium.setPaid("sam", "premium")
        val tuition = liveTuition("sam", "student@example.com", "student123")
        assertEquals(MainActivity::class.java.name, tuition.awaitStartedActivity().component?.className)
        // tuitionChosen lists the ids of the chosen classes, and Maths Live is expected as 1.
        assertEquals(listOf(1), AppTestRunner.backend.onboarding.tuitionChosen(standInUser("sam")))
    }

    @Test
    fun freeStudentIsOfferedPremiumInsteadOfLiveClasses() {
        val tuition = liveTuition("olive", "olive@example.com", "olive123")
        awaitUntil("the refusal") { "Live tuition is part of Premium." in tuition.screenTexts() }
        assertEquals(PremiumSubscriptionActivity::class.java.name, tuition.awaitStartedActivity().component?.className)
        // Nothing is stored for the free student.
        assertEquals(emptyList<Int>(), AppTestRunner.backend.onboarding.tuitionChosen(standInUser("olive")))
    }
}
