package app.classes.tag

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class BadgesViewModel : BaseViewModel() {
    private val badgesState = RefreshableLiveData<List<ClassTag>>(listOf())
    private val loadingState = RefreshableLiveData(false)
    val badges get() = badgesState
    /**
     * Plain field, not observed; refresh() and a load that returns no groups set it to false.
     */
    var refreshing = false
    val refreshInProgress get() = loadingState
}
