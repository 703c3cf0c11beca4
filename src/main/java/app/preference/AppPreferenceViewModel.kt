/*
 * Holds the three preference flags as live data, each starting at false until the presenter posts
 * stored values.
 */
package app.preference

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class AppPreferenceViewModel: BaseViewModel() {


    val darkModeState = RefreshableLiveData(false)
    val notificationState = RefreshableLiveData(false)
    val audioState = RefreshableLiveData(false)
}
