/*
 * Turns the user's stored onboarding status into an Intent for the matching onboarding activity.
 * It reads the status, progress and max progress from the app settings held by UserRepository. It
 * builds a single progress state from the progress values and wraps it in each screen's own
 * argument type. The offer screen gets no arguments, and the language screen gets empty ones. An
 * unrecognised status is logged and produces null, so callers must handle a null Intent.
 */
package app.onboarding.flow

import javax.inject.Inject

import onboarding.address.ProgressState as OnboardingAddressArgs
import app.onboarding.dob.OnboardingState as DoBOnboardingArgs
import app.onboarding.email.EmailScreenState as OnboardingEmailArgs
import app.onboarding.LanguageParcel as OnboardingLanguageArgs
import onboarding.phone.OnboardingPhoneArgs
import onboarding.OnboardingSchoolParam as SchoolProgressState
import app.onboarding.selectchild.ProgressState as OnboardingSelectChildArgs
import app.onboarding.notification.ProgressState as OnboardingNotificationArgs
import app.onboarding.subject.OnboardingProgress as OnboardingSubjectArgs
import onboarding2.ProgressState as OnboardingProgressState
import javax.inject.Provider
import android.content.Context
import android.content.Intent
import android.util.Log
import com.prirevel.app.ui.onboarding.address.OnboardingAddressActivity
import com.prirevel.app.ui.onboarding.dob.DoBOnboardingActivity
import com.prirevel.app.ui.onboarding.email.OnboardingEmailActivity
import com.prirevel.app.ui.onboarding.language.OnboardingLanguageActivity
import com.prirevel.app.ui.onboarding.one_time_offer.OneTimeOfferActivity
import com.prirevel.app.ui.onboarding.phone.OnboardingPhoneActivity
import com.prirevel.app.ui.onboarding.school.OnboardingSchoolActivity
import com.prirevel.app.ui.onboarding.select_child.OnboardingSelectChildActivity
import com.prirevel.app.ui.onboarding.select_notification.OnBoardingSelectNotificationActivity
import com.prirevel.app.ui.onboarding.subject.OnboardingSubjectActivity
import app.user.UserRepository

/**
 * Injecting a Provider defers getting the UserRepository until createIntent runs, rather than
 * doing it at construction.
 */
class OnboardingNavigator @Inject constructor (private val userRepository: Provider<UserRepository>) {

    /**
     * Creates an Intent for the activity corresponding to the current onboarding status
     * @param context The context used to build the Intent
     * @return Intent for the next onboarding activity, or null if the status is unknown
     */
    fun createIntent(context: Context): Intent? {
        // The repository is obtained fresh from the Provider on each call. For example, settings
        // with status "select_school", progress 3 and max progress 8 produce an
        // OnboardingSchoolActivity Intent whose argument wraps a progress state holding 3 of 8.
        val user = userRepository.get()
        // Get current onboarding status
        val currentStatus = user.getAppSettings().onboardingStatus

        // One progress state is shared by every screen below.
        val progressState = OnboardingProgressState(
            maxProgress = user.getAppSettings().onboardingMaxProgress,
            progress = user.getAppSettings().onboardingProgress
        )

        // Try to create Intent based on status
        return when (currentStatus) {
            "select_grade" -> DoBOnboardingActivity.createIntent(context, DoBOnboardingArgs(progressState))
            "select_subject" -> OnboardingSubjectActivity.createIntent(context, OnboardingSubjectArgs(progressState))
            "select_email" -> OnboardingEmailActivity.createIntent(context, OnboardingEmailArgs(progressState))
            "select_child" -> OnboardingSelectChildActivity.createIntent(context, OnboardingSelectChildArgs(progressState))
            "select_phone" -> OnboardingPhoneActivity.createIntent(context, OnboardingPhoneArgs(progressState))
            "select_notification" -> OnBoardingSelectNotificationActivity.createIntent(context, OnboardingNotificationArgs(progressState))
            "select_offer" -> OneTimeOfferActivity.createIntent(context)
            "select_language" -> OnboardingLanguageActivity.createIntent(context, OnboardingLanguageArgs())
            "select_school" -> OnboardingSchoolActivity.createIntent(context, SchoolProgressState(progressState))
            "select_address" -> OnboardingAddressActivity.createIntent(context, OnboardingAddressArgs(progressState))
            else -> {
                // Unknown or missing status
                Log.e("OnboardingNavigation", "Unknown onboarding status: $currentStatus")
                // A null status also ends up here, because when compares by equality and null
                // matches none of the string branches. The status string must match a branch
                // exactly, including its case.
                null
            }
        }
    }
}
