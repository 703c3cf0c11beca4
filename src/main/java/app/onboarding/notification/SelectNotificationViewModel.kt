package app.onboarding.notification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class SelectNotificationViewModel : BaseViewModel() {
    var weekdayNames: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * These are Compose state, so changes recompose readers. weekdayNames is a plain map and is
     * not observed.
     */
    var dayId: String by mutableStateOf("")
    var showDayPicker: Boolean by mutableStateOf(true)
    var notificationTime: String by mutableStateOf("")

    var isNotificationEnabled: Boolean by mutableStateOf(false)

    /**
     * Turning notifications off always passes. When they are on, both a day and a time must be
     * set.
     */
    fun isValid(): Boolean {
        return !isNotificationEnabled || (dayId.isNotEmpty() && notificationTime.isNotEmpty())
    }
}
