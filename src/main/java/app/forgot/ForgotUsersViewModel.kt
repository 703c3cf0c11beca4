/*
 * Holds Compose state for this screen: an observable list of users and an integer state.
 */
package app.forgot

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.forgot.ForgotUsersItem

class ForgotUsersViewModel : BaseViewModel() {

    val users: SnapshotStateList<ForgotUsersItem> = mutableStateListOf()

    /**
     * Starts at -1; only this class can replace the holder, though callers can still change its
     * value.
     */
    var state: MutableIntState = mutableIntStateOf(-1)
        private set
}
