/*
 * Chat and poll callbacks. Every method has an empty default body, so an implementer overrides
 * only the events it cares about.
 */
package meeting

import dyte.room.ChatMessage
import dyte.room.PollMessage

interface ChatListener {
    fun onConnecting() {}
    fun onConnected() {}
    fun onReady() {}
    fun onDisconnected() {}
    /**
     * Gives a nullable single message alongside the full list, so a handler must cope with a null
     * message.
     */
    fun onMessageReceived(
        newMessage: Boolean,
        message: ChatMessage?,
        messages: List<ChatMessage>,
    ) {
    }

    /**
     * Same shape as onMessageReceived, but the nullable updated poll comes last.
     */
    fun onPollUpdated(
        newPoll: Boolean,
        pollMessages: List<PollMessage>,
        updatedPollMessage: PollMessage?,
    ) {
    }

    fun onSendError(exception: Exception) {}
    fun onFetchError(e: Exception) {}
    fun onMessagesLoaded() {}
    fun onHistoryCleared() {}
    fun onPollClosed() {}
    fun onChatClosed() {}
}
