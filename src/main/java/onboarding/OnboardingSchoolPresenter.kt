/*
 * Drives the onboarding school step: a picked certificate's label and numeric id are stored in the
 * view model, and submit later posts either that id or a skip to the onboarding repository, then
 * opens the next screen. The lateinit dependencies are filled by inject and throw if read before
 * it has run. Any failure in submit goes through mapError to the shared handleThrowable.
 */
package onboarding

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.school.OnboardingPostSchoolRequest
import app.di5.AppInjector as Injector
import javax.inject.Inject
import app.onboarding.flow.OnboardingRepository
import platform.model.CertificateCategory
import app.onboarding.school.SchoolSearchService
import app.user.UserUseCaseImpl

class OnboardingSchoolPresenter(coreView: CoreView) :
    CorePresenter<OnboardingSchoolViewModel>(coreView) {

    @Inject
    lateinit var schoolSearchService: SchoolSearchService

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun inject() {
        Injector.component().injectOnboardingSchoolPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): OnboardingSchoolViewModel {
        return ViewModelProvider(
            viewModelStoreOwner,
        )[OnboardingSchoolViewModel::class.java]
    }

    override fun mapError(error: Throwable) {
        handleThrowable(error)
    }

    /**
     * Stores both the shown label and the id, because submit reads the id back from the view
     * model.
     */
    fun onSchoolSelected(certificate: CertificateCategory) {
        viewModel.setSchoolName(certificate.label)
        viewModel.setSchoolId(certificate.id.toInt())
    }

    fun submit(isNoSchool: Boolean) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            safeApiCall {
                // When isNoSchool is true, skip is sent with a null id; otherwise the stored id is
                // sent, which is still 0 if nothing was selected.
                val onboardingRequest = OnboardingPostSchoolRequest(
                    skip = isNoSchool,
                    schoolId = if (isNoSchool) null else viewModel.getSchoolId(),
                )

                onboardingRepository.postSelectSchool(onboardingRequest)
            }

            // This runs after the API call block, so the next screen opens only once the post has
            // been made.
            activity.startActivity(userUseCase.getStartIntent(activity))
        }
    }
}
