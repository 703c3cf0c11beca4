package app.onlineclass.joinpin

import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * State of the join-by-PIN screen: the PIN being typed (or filled by a scan) and the event sent
 * once the class has been joined.
 */
class JoinClassPinViewModel : BaseViewModel() {

    /** Compose state, so the PIN field redraws when a scan or [setPin] changes it. */
    val pinInput = mutableStateOf("")

    /** Emitted once a PIN was accepted; the screen then closes with RESULT_OK. */
    val joinEvents = MutableSharedFlow<Unit>()

    fun setPin(pin: String) {
        pinInput.value = pin
    }
}
