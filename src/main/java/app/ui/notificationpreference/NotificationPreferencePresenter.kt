/*
 * Drives the notification preference screen. On create, it loads the stored daily reminders and
 * the email notification day into the view model. It adds reminders that are both scheduled and
 * listed, and it writes the reminder list back to preferences when the view detaches. The injected
 * fields are lateinit and filled by inject(), so they must be set before onCreate or any action
 * reads them. The parent email setting is sent to the repository, and the reply updates
 * preferences and the stored user and then shows a snackbar.
 */
package app.ui.notificationpreference

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import platform.model.Reminder
import app.network4.NetworkClientFactory
import app.parent.api.ParentRepository
import children.ParentEmailBody
import app.util2.launchSafely
import app.cache.RandomNumber
import app.resources2.PdsSnackBar
import app.ui.ReminderScheduler
import weekday.WeekdayNamesProvider
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import java.util.Calendar
import javax.inject.Inject

class NotificationPreferencePresenter(coreView: CoreView) : CorePresenter<NotificationPreferenceViewModel>(coreView) {

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference
    @Inject
    lateinit var parentRepository: ParentRepository

    /**
     * Read from preferences once, on first access. The same list instance is handed to the view
     * model, appended to by addReminder and saved in onViewDetached.
     */
    private val entries: MutableList<Reminder> by lazy {
        notificationSharedPreference.getReminders().toMutableList()
    }

    override fun onCreate() {
        getViewModel().entries.setValue(entries)

        getViewModel().dayMap.setValue(dayService.weekdayNames)
        val selectedDay = notificationSharedPreference.getEmailNotificationDay()
        // The display name is looked up by the stored day key, and the key itself is kept for
        // updateParentEmailSetting.
        getViewModel().selectedDayValue.setValue(dayService.weekdayNames[selectedDay])
        getViewModel().selectedDayKey.setValue(selectedDay)
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectNotificationsPresenter(this)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Saves the whole list, including reminders added while the view was attached.
        notificationSharedPreference.saveReminders(entries)
    }

    fun addReminder(selectedHour: Int, selectedMinute: Int) {
        val calendar = Calendar.getInstance()
        // Only hour and minute are changed; the date, seconds and milliseconds keep their current
        // values. For example, adding 9:00 at 14:30:45 gives today at 09:00:45, which is already
        // past.
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
        calendar.set(Calendar.MINUTE, selectedMinute)
        // The same random number goes to both the scheduler and the stored Reminder.
        val random = RandomNumber.nextRandomNumber()
        ReminderScheduler.scheduleDailyReminder(calendar, random, context)
        val reminder = Reminder(calendar, random)
        entries.add(reminder)
        // Sets the same mutable list again so the view model carries the appended entry.
        getViewModel().entries.setValue(entries)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): NotificationPreferenceViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, NotificationPreferenceViewModel::class.java)
    }

    @Inject
    lateinit var dayService: WeekdayNamesProvider
    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    fun updateParentEmailSetting(checkBoxValue: Boolean) {
        // Failures go to mapError, and the updates below run only after a response arrives.
        coroutineScope.launchSafely(onError = ::mapError) {

            val response = requestWithLoading {
                // Sends whatever day key the view model holds now, which is null if onCreate has
                // not run.
                parentRepository.parentEmailSetting(ParentEmailBody(checkBoxValue, getViewModel().selectedDayKey.value))
            }
            // Preferences take the values the server returned, not checkBoxValue.
            notificationSharedPreference.setEmailNotificationEnabled(response.user.emailNotification)
            notificationSharedPreference.setEmailNotificationDay(response.user.notificationDay)
            userSharedPreference.setUser(response.user)
            PdsSnackBar.make(context, response.message, PdsSnackBar.Duration.LONG)
                    .show()
        }
    }
}
