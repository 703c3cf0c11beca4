/*
 * Presenter for the onboarding phone step. Its repository and user use case are injected through
 * the network client, and its view model comes from the owner's ViewModelProvider. On submit it
 * posts the entered phone number and then opens the start activity.
 */
package onboarding.phone

import app.util2.launchSafely
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.onboarding.flow.OnboardingRepository
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.phone.PostOnboardingPhoneRequest
import javax.inject.Inject

class OnboardingPhonePresenter(
    coreView: CoreView
) : CorePresenter<OnboardingPhoneViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    /**
     * Fills the two lateinit fields. It must have run before submit, or reading them throws.
     */
    override fun inject() {
        NetworkClientFactory.instance.createClient().injectOnboardingPhonePresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): OnboardingPhoneViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(OnboardingPhoneViewModel::class.java)
    }

    /**
     * nextStep becomes the request's skip flag, so submit(true) posts the current phone with skip
     * = true. startActivity runs only after safeApiCall returns, and launchSafely is given
     * mapError as its error handler.
     */
    fun submit(nextStep: Boolean = false) {
        coroutineScope.launchSafely(onError = ::mapError) {
            safeApiCall(
                call = {
                    onboardingRepository.postPhoneNumber(
                        PostOnboardingPhoneRequest(
                            skip = nextStep,
                            phone = viewModel.phone
                        )
                    )
                }
            )
            context.startActivity(
                userUseCase.getStartIntent(context)
            )
        }
    }

}
