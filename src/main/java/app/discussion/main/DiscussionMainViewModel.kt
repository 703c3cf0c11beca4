/*
 * Holds the discussion screen's state: observable text, list and flag fields, a stream of clicked
 * comments, and plain paging counters that the presenter reads and writes.
 */
package app.discussion.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.discussion.model.DiscussionPostItemModel
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class DiscussionMainViewModel : BaseViewModel() {
    val userTitle = RefreshableLiveData("")
    val draft = RefreshableLiveData("")
    val comments = RefreshableLiveData(emptyList<DiscussionPostItemModel>())
    val submitting = RefreshableLiveData(false)
    /**
     * One slot of extra buffer lets tryEmit succeed while a collector is still busy.
     */
    val commentClicks = MutableSharedFlow<DiscussionPostItemModel>(extraBufferCapacity = 1)

    var page = 1
    var isEndReached = false
    val refreshing = RefreshableLiveData(false)

    var isEnabled by mutableStateOf(true)
}
