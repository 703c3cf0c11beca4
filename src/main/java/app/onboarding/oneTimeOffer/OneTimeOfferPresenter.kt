/*
 * Drives the one-time offer screen. On creation it loads the special offer from
 * OnboardingRepository in a coroutine and copies its text and images into OneTimeOfferViewModel's
 * Compose state for the UI to read. Its two actions start the premium subscription screen tagged
 * with this offer's origin, or move on through onboarding.
 */
package app.onboarding.oneTimeOffer

import javax.inject.Inject

import app.onboarding.flow.OnboardingNavigator
import app.onboarding.flow.OnboardingRepository
import app.payment.PremiumArgs
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.ui.premium_subscription.PremiumSubscriptionActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util2.launchSafely

class OneTimeOfferPresenter @Inject constructor(
    private val navigationUseCase: OnboardingNavigator,
    private val onboardingRepository: OnboardingRepository
) : CorePresenter<OneTimeOfferViewModel>() {
    override fun onCreate() {
        super.onCreate()
        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            val result = onboardingRepository.getSpecialOffer()
            viewModel.title = result.title
            viewModel.description = result.description
            viewModel.subtitle = result.subtitle
            // The first image becomes the main image, or the empty string if the list is empty,
            // and the rest go to images: [a, b, c] gives image a and images [b, c].
            viewModel.image = result.images.firstOrNull() ?: ""
            viewModel.images = result.images.drop(1)
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): OneTimeOfferViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, OneTimeOfferViewModel::class.java]
    }

    fun openPremiumSubscription() {
        activity.startActivity(
            PremiumSubscriptionActivity.createIntent(
                activity,
                PremiumArgs(
                    finishOnBackPress = true,
                    originId = "one-time-offer"
                )
            )
        )
    }

    fun navigate() {
        // No screen starts when the navigator returns null.
        navigationUseCase.createIntent(activity)?.let {
            activity.startActivity(it)
        }
    }
}
