/*
 * Holds the notification preference screen's state as refreshable live data: the selected day's
 * name and key, the weekday map and the reminder list. The reminder list field can only be
 * reassigned inside this class.
 */
package app.ui.notificationpreference

import platform.model.Reminder
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class NotificationPreferenceViewModel : BaseViewModel() {
    val selectedDayValue = RefreshableLiveData<String?>(null)
    val selectedDayKey = RefreshableLiveData<String?>(null)
    val dayMap = RefreshableLiveData<LinkedHashMap<String, String>>(LinkedHashMap())
    var entries = RefreshableLiveData<MutableList<Reminder>>(mutableListOf())
        private set
    private val flag = RefreshableLiveData(false)
}
