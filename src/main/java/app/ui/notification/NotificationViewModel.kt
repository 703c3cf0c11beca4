/*
 * Holds notification list state: an observable items list and refreshing flag, plus the paging
 * fields page (starting at 1) and endReached.
 */
package app.ui.notification

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import notification.model.NotificationItemViewModel

class NotificationViewModel :
    BaseViewModel() {
    val items = RefreshableLiveData<List<NotificationItemViewModel>>(listOf())
    val refreshing = RefreshableLiveData<Boolean>(false)
    var endReached = false
    var page: Int = 1

}
