/*
 * Keeps the select-child screen state in Compose snapshot state, so composables recompose when it
 * changes.
 */
package app.onboarding.selectchild

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import children.ChildrenModel
import com.prirevel.app.core.architecture.BaseViewModel

class SelectChildViewModel : BaseViewModel() {

    // region - state
    var children by mutableStateOf(emptyList<ChildrenModel>())

    /**
     * Computed on each read from the current children list.
     */
    val hasChildren: Boolean
        get() = children.isNotEmpty()

    var pinCode by mutableStateOf("")
    // endregion
}
