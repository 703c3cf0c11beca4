/*
 * Holds the paging state that the presenter fills. Items and total are Compose state, so screens
 * reading them recompose on change.
 */
package assignment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.assignment2.AssignmentCardData
import com.prirevel.app.core.architecture.BaseViewModel

class AssignmentListViewModel : BaseViewModel() {
    var currentPage: Int = 1
    var items by mutableStateOf(listOf<AssignmentCardData>())
    var total by mutableStateOf(0)
}
