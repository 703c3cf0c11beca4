/*
 * Keeps the dialog's state in a ViewModel: the observable list of children, the selected id set,
 * and two event flows without replay.
 */
package childselect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel
import model.ChildSelectItem
import kotlinx.coroutines.flow.MutableSharedFlow

class ChildSelectState : BaseViewModel() {

    val classItems = mutableStateListOf<ChildSelectItem>()

    var selectedIds: Set<Int> by mutableStateOf(emptySet())

    val enrollEvents = MutableSharedFlow<Unit>()

    val purchaseEvents = MutableSharedFlow<Unit>()

}
