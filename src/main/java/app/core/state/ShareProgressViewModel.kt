/*
 * Holds the latest PIN progress, starting from an empty MyProgressResponse until the first load.
 */
package app.core.state

import app.network.model.MyProgressResponse
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class ShareProgressViewModel : BaseViewModel() {

    val progress = RefreshableLiveData(MyProgressResponse())
}
