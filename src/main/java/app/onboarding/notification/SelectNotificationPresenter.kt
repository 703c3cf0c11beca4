/*
 * Drives the notification onboarding step through a shared view model. onStart fills in weekday
 * names and a stored value, and selectDay updates notificationTime. submit saves the reminder
 * choice locally, posts it to the onboarding endpoint and then opens the start screen. inject()
 * sets the dependencies as fields, so it must run before onStart or submit reads them.
 */
package app.onboarding.notification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import preferences.NotificationSharedPreference
import app.onboarding.flow.OnboardingRepository
import app.user.UserRepository
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.onboarding.select_notification.PostSelectNotificationRequest
import weekday.WeekdayNamesProvider
import javax.inject.Inject

class SelectNotificationPresenter(coreView: CoreView) :
    CorePresenter<SelectNotificationViewModel>(coreView) {

    @Inject
    lateinit var onboardingRepository: OnboardingRepository
    @Inject
    lateinit var userUseCase: UserUseCaseImpl
    @Inject
    lateinit var dayService: WeekdayNamesProvider
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference
    override fun onStart() {
        super.onStart()
        viewModel.weekdayNames = dayService.weekdayNames
        // A null stored e-mail becomes "", which keeps isNotEmpty checks simple.
        viewModel.dayId = userRepository.getAppSettings().email ?: ""
        // A non-empty stored value hides the day picker. Nothing here sets it back to true, so it
        // stays hidden for this view model.
        if (viewModel.dayId.isNotEmpty()) {
            viewModel.showDayPicker = false
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner).get(id, SelectNotificationViewModel::class.java)

    override fun inject() {
        NetworkClientFactory.createClient().injectOnBoardingSelectNotificationPresenter(this)
    }

    fun selectDay(dayId: String) {
        viewModel.notificationTime = dayId
    }

    fun submit(skip: Boolean = false) {
        // Preferences are written before the coroutine starts, so the local choice is kept
        // whatever the network call does.
        notificationSharedPreference.setReminderEnabled(viewModel.isNotificationEnabled)
        notificationSharedPreference.setNotificationTime(viewModel.notificationTime)

        coroutineScope.safeLaunchWithLoading(
            onError = ::mapError,
            block = {
                //post onboarding info
                safeApiCall {
                    onboardingRepository.postSelectNotification(
                        PostSelectNotificationRequest(
                            skip,
                            viewModel.isNotificationEnabled,
                            viewModel.notificationTime,
                            viewModel.dayId
                        )
                    )
                }
                context.startActivity(userUseCase.getStartIntent(context))
            })
    }
}
