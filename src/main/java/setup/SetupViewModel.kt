/*
 * Holds the setup screen's state in a LiveData that the fragment observes. A chat listener is
 * registered with the meeting at construction. Its connecting, history-cleared and send-error
 * callbacks set Loading, Ready and Error, and connect and disconnect change nothing. rejoin resets
 * the state to Initializing and asks the controller to reconnect. onCleared unregisters the
 * listener and drops it.
 */
package setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import meeting.ChatListener
import core.DyteMeetingSdk

class SetupViewModel : ViewModel() {

    /**
     * The listener is nullable so that onCleared can release it after removal.
     */
    private var meetingListener: ChatListener? = object : ChatListener {
        override fun onConnected() {
            super.onConnected()
        }

        override fun onSendError(exception: Exception) {
            super.onSendError(exception)
            // A fixed message is used when localizedMessage is null.
            state.value = UiState.Error(exception.localizedMessage ?: "Something went wrong, Please try again later.")
        }

        override fun onHistoryCleared() {
            super.onHistoryCleared()
            state.value = UiState.Ready
        }

        override fun onConnecting() {
            super.onConnecting()
            state.value = UiState.Loading
        }

        override fun onDisconnected() {
            super.onDisconnected()
        }
    }
    val state = MutableLiveData<UiState>()

    /**
     * This runs after state is initialised, so the state exists before any callback can fire.
     */
    init {
        state.value = UiState.Initializing
        DyteMeetingSdk.meeting.addChatListener(requireNotNull(meetingListener))
    }

    override fun onCleared() {
        super.onCleared()
        meetingListener?.let { DyteMeetingSdk.meeting.removeChatListener(it) }
        meetingListener = null
    }

    fun rejoin() {
        state.value = UiState.Initializing
        DyteMeetingSdk.controller.reconnect()
    }

    sealed class UiState {
        object Initializing : UiState()
        object Loading : UiState()
        object Ready : UiState()
        class Error(private val errorMessage: String) : UiState()
    }
}
