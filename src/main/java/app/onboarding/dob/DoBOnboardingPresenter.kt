/*
 * Drives a date-of-birth onboarding screen. An entered date is stored in the view model and sent
 * to the onboarding repository, which returns year options; the first option is preselected.
 * submit posts the date and chosen year, then starts the activity that the user use case supplies.
 * All screen state lives in the view model, and inject must run before either lateinit field is
 * read.
 */
package app.onboarding.dob

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.onboarding.flow.OnboardingRepository
import app.user.UserUseCaseImpl
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import javax.inject.Inject

@Suppress("TooManyFunctions")
class DoBOnboardingPresenter(coreView: CoreView) :
    CorePresenter<DoBOnboardingViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectDoBOnboardingPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): DoBOnboardingViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(DoBOnboardingViewModel::class.java)
    }

    fun selectYear(id: String) {
        viewModel.selectedYearId = id
    }

    fun onSetDate(it: String) {
        viewModel.dob = it

        // An empty date stops here, so years and selectedYearId keep their earlier values, but
        // isValid is false because dob is empty.
        if (it.isEmpty()) return

        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            val yearData =
                safeApiCall { onboardingRepository.getYears(date = it) }
            // Numeric ids become strings here so they can be compared with selectedYearId.
            viewModel.years = yearData.map {
                DoBOnboardingViewModel.YearOption(
                    yearId = it.id.toString(),
                    yearName = it.name
                )
            }
            // Preselects the first year; an empty list leaves an empty id, which makes isValid
            // false.
            viewModel.selectedYearId = viewModel.years.firstOrNull()?.yearId.orEmpty()
        }
    }

    fun submit() {
        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            safeApiCall {
                onboardingRepository.postSelectGradeDoB(
                    date = viewModel.dob,
                    yearId = viewModel.selectedYearId
                )
            }

            // Runs in the same coroutine after the post step, so the next screen opens only once
            // that step has returned.
            context.startActivity(userUseCase.getStartIntent(context))
        }
    }
}
