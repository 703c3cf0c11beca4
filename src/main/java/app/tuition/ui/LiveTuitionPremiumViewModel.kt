/*
 * Holds the screen state in Compose snapshot state, so any composable that reads it recomposes
 * when the presenter changes it. The selected-id map works as a set, and the selection flag is
 * derived from it.
 */
package app.tuition.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.tuition.model.LiveTuitionPremiumModel
import com.prirevel.app.core.architecture.BaseViewModel

class LiveTuitionPremiumViewModel : BaseViewModel() {

    var items by mutableStateOf<List<LiveTuitionPremiumModel>>(emptyList())
        /**
         * Only code in this module can replace the list.
         */
        internal set

    val selectedIds: SnapshotStateMap<Int, Unit> = mutableStateMapOf()

    val selectAllState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Computed from the map on each read, so it never drifts from the selection.
     */
    val hasSelection: Boolean
        get() = selectedIds.isNotEmpty()
}
