/*
 * Drives a signed-in student through the onboarding steps from school to reminders, then checks
 * what the account and its profile hold. A second test checks that an e-mail already in use is
 * refused. Each screen is opened with the intent that the previous screen started, through next.
 * onboardingAt first places a user at a given onboarding status and returns that user's record,
 * and the first test reads the record once the last step is done.
 */
package com.prirevel.app.ui.onboarding.details

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeTap
import com.prirevel.app.composeType
import com.prirevel.app.screenTexts
import com.prirevel.app.signIn
import com.prirevel.app.tap
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.onboarding.address.OnboardingAddressActivity
import com.prirevel.app.ui.onboarding.email.OnboardingEmailActivity
import com.prirevel.app.ui.onboarding.language.OnboardingLanguageActivity
import com.prirevel.app.ui.onboarding.onboardingAt
import com.prirevel.app.ui.onboarding.open
import com.prirevel.app.ui.onboarding.standInUser
import com.prirevel.app.ui.onboarding.phone.OnboardingPhoneActivity
import com.prirevel.app.ui.onboarding.school.OnboardingSchoolActivity
import com.prirevel.app.ui.onboarding.select_notification.OnBoardingSelectNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The student gives school, address, language, e-mail, phone and the weekly report day, each stored on the account. */
@RunWith(AppTestRunner::class)
class OnboardingDetailsTest {
    /**
     * Waits for the activity that from started and asserts it is of type. It then opens that
     * activity with the same intent, so any extras passed between steps arrive as they would in
     * the app.
     */
    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        val intent = from.awaitStartedActivity()
        assertEquals(type.name, intent.component?.className)
        return open(type, intent)
    }

    @Test
    fun eachDetailIsStoredAndTheLastStepLeadsHome() {
        // Sets sam's status to select_school, so signing in routes to the school step. The
        // returned record is read at the end of the test.
        val sam = onboardingAt("sam", "select_school")
        // The sign-in intent must already point at the school screen, which shows that the status
        // set above took effect.
        val school = open(OnboardingSchoolActivity::class.java, signIn("sam", "student123").also {
            assertEquals(OnboardingSchoolActivity::class.java.name, it.component?.className) })
        awaitUntil("the school step") { "School" in ComposeProbe.texts(school) }
        // tapAfter clicks the node that follows the "School" label.
        ComposeProbe.tapAfter(school, "School") // the field's cover, which opens the search
        awaitUntil("the schools") { "Riverside Academy" in school.screenTexts() }
        school.tap("Riverside Academy")
        school.composeTap("Continue")

        val address = next(school, OnboardingAddressActivity::class.java)
        address.composeType("Your address", "12 Jalan Mawar")
        address.composeType("Postcode", "40000")
        ComposeProbe.tapAfter(address, "State") // the field's cover, which opens the list
        awaitUntil("the states") { "Selangor" in address.screenTexts() }
        address.tap("Selangor")
        ComposeProbe.tapAfter(address, "District")
        awaitUntil("the districts") { "Shah Alam" in address.screenTexts() }
        address.tap("Shah Alam")
        // Waits until the view model has every field it requires before Continue is tapped.
        awaitUntil("both chosen") { address.viewModel.hasRequiredFields() }
        address.composeTap("Continue")

        val language = next(address, OnboardingLanguageActivity::class.java)
        // No language is picked, yet the languageId check below expects 1.
        language.composeTap("Continue")

        val email = next(language, OnboardingEmailActivity::class.java)
        email.composeType("E-mail", "sam.reed@example.com")
        email.composeTap("Continue")

        val phone = next(email, OnboardingPhoneActivity::class.java)
        // The number is typed with a plus sign, spaces and a dash, and is stored as digits only:
        // 60123456789.
        phone.composeType("Phone number", "+60 12-345 6789")
        phone.composeTap("Continue")

        val reminders = next(phone, OnBoardingSelectNotificationActivity::class.java)
        awaitUntil("the reminder step") { "Skip" in ComposeProbe.texts(reminders) }
        // The e-mail notifications box must be ticked before the weekly report day is shown.
        ComposeProbe.tapAfter(reminders, "Skip") // the e-mail notifications box
        awaitUntil("the report day") { "Weekly report day" in ComposeProbe.texts(reminders) }
        // The menu of days comes after the "E-mail" node on the screen, so tapAfter on that label
        // opens it.
        ComposeProbe.tapAfter(reminders, "E-mail") // the menu of days, under the e-mail field
        awaitUntil("the days") { "Wednesday" in ComposeProbe.texts(reminders) }
        ComposeProbe.tap(reminders, "Wednesday")
        reminders.composeTap("Continue")
        assertEquals(MainActivity::class.java.name, reminders.awaitStartedActivity().component?.className)

        // Expected values: the typed e-mail, the phone as digits, notifications on, the day stored
        // in lower case ("wednesday"), language 1, and an empty status once the last step is done.
        assertEquals(listOf("sam.reed@example.com", "60123456789", true, "wednesday", 1, ""),
            listOf(sam.email, sam.phone, sam.emailNotification, sam.notificationDay, sam.languageId, sam.onboardingStatus))
        // profileExtras fills the given map with the account's extra profile fields. The test then
        // reads them by key.
        val profile = HashMap<String, Any?>().also { AppTestRunner.backend.accounts.profileExtras.accept(sam, it) }
        assertEquals(listOf(3, "12 Jalan Mawar", "40000", 1, 1),
            listOf(profile["school_id"], profile["address"], profile["postcode"], profile["state_id"], profile["city_id"]))
    }

    @Test
    fun anEmailOfAnotherAccountIsRefused() {
        onboardingAt("sam", "select_email")
        val email = open(OnboardingEmailActivity::class.java, signIn("sam", "student123"))
        email.composeType("E-mail", "parent@example.com")
        email.composeTap("Continue")
        awaitUntil("the refusal") { "The email has already been taken." in email.screenTexts() }
        // The refusal leaves the status at select_email, so the onboarding does not move past this
        // step.
        assertEquals("select_email", standInUser("sam").onboardingStatus)
    }
}
