/*
 * Runs the main parent screen's start-up work. onCreate injects the repositories and the reminder
 * service. onStart then posts the subscription-form flag to showExitHint and schedules parent
 * reminders. shouldShowReminder combines the stored badge count with the notification setting.
 */
package mainparent

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.ui.DeviceLayoutHelper
import app.user.UserRepository
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.main_parent.MainParentViewModel
import javax.inject.Inject
import reminder.ParentReminderService

class MainParentPresenter(coreView: CoreView) : CorePresenter<MainParentViewModel>(coreView) {
    @Inject internal lateinit var userRepository: UserRepository
    @Inject lateinit var homeService: DeviceLayoutHelper
    @Inject lateinit var generalRepository: GeneralRepository
    @Inject lateinit var lastVisitReminderService: ParentReminderService

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): MainParentViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, MainParentViewModel::class.java)
    }

    fun shouldShowReminder(): Boolean {
        val badge = userRepository.getBadgeCount()
        // isEnabled always returns true, so the result depends only on the count. For example, 10
        // gives true, while 7 and 0 give false.
        return badge != 0 && badge % 5 == 0 &&
                (!userRepository.isNotificationEnabled() || isEnabled())
    }

    private fun refreshHeader() {
        viewModel.showExitHint.postValue(generalRepository.isSubscriptionFormEnabled)
    }

    override fun onStart() {
        super.onStart()
        refreshHeader()
        // Reminders are scheduled again on every start.
        lastVisitReminderService.scheduleParentReminders()
    }

    override fun onCreate() {
        // Must run before onStart, which reads these lateinit fields.
        NetworkClientFactory.instance.createClient().injectMainActivityParentPresenter(this)
    }

    /**
     * Returns a constant true with no condition.
     */
    fun isEnabled():Boolean {
        return true
    }
}
