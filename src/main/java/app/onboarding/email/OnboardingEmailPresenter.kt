/*
 * Drives the onboarding email step. Dependencies are injected from the network client graph, and
 * the view model is fetched from the owner's store. Submit posts the entered email with a skip
 * flag and then opens the start screen.
 */
package app.onboarding.email

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.onboarding.flow.OnboardingRepository
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.email.PostOnboardingEmailRequest
import javax.inject.Inject

class OnboardingEmailPresenter(coreView: CoreView): CorePresenter<OnboardingEmailViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun inject() {
        NetworkClientFactory.createClient().injectOnboardingEmailPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): OnboardingEmailViewModel {
        // The provider hands back the same instance for the same store owner, so the typed email
        // survives configuration changes.
        return ViewModelProvider(viewModelStoreOwner).get(OnboardingEmailViewModel::class.java)
    }

    /**
     * submitted is sent to the server as skip.
     */
    fun submit(submitted: Boolean = false) {
        // Errors raised in the launched block go to mapError, and the block runs with the loading
        // indicator.
        coroutineScope.safeLaunchWithLoading(
            onError = ::mapError
        ) {
            safeApiCall {
                onboardingRepository.postEmailAddress(
                    PostOnboardingEmailRequest(
                        skip = submitted,
                        email = viewModel.email
                    )
                )
            }

            // Runs in the same coroutine after the post call, so navigation happens only once
            // safeApiCall has returned.
            context.startActivity(userUseCase.getStartIntent(context))
        }
    }

}
