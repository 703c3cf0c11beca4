/*
 * Holds the loaded live session response, which is null until one is posted.
 */
package app.live

import app.online_class.model.LiveResponse
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class LiveLoaderViewModel : BaseViewModel() {
    val liveState = RefreshableLiveData<LiveResponse?>(null)
}
