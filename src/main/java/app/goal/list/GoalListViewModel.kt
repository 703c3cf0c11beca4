/*
 * Holds the goal list in Compose state and exposes a shared flow that carries navigation intents.
 */
package app.goal.list

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.goal.GoalListItem
import com.prirevel.app.core.architecture.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class GoalListViewModel : BaseViewModel() {
    private val _goals = mutableStateOf<List<GoalListItem>>(emptyList())
    /**
     * With no replay, an intent emitted while nothing collects is dropped.
     */
    private val navigationChannel = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    var goals: List<GoalListItem>
        get() = _goals.value
        set(value) { _goals.value = value }

    val navigationChannelFlow: MutableSharedFlow<Intent>
        get() = navigationChannel
}
