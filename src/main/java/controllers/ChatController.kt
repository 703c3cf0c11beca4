/*
 * Moves chat between the local user and the socket. Outgoing text and files become
 * SEND_CHAT_MESSAGE events, and incoming socket messages become TextMessage or ImageMessage
 * objects held in a ChatManager. A numeric type field links both directions: 0 for text and 1 for
 * an image link. Each incoming message is stored in the ChatManager as it is converted, then
 * announced to listeners through roomController events. sendFile blocks the calling thread while
 * it does network work.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.ChatManager
import dyte.room.ChatMessage
import dyte.room.ImageMessage
import dyte.room.TextMessage
import inbound.WebSocketChatMessage
import inbound.WebSocketChatMessagesModel
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.FileUploadApi
import events.EventType

class ChatController(controllerContainer: ControllerContainer) :
    ControllerBase(controllerContainer), ChatController2 {

    /**
     * The one chat store for this controller; getState returns it and toChatMessage writes into
     * it.
     */
    private val messages: ChatManager = ChatManager(controllerContainer)

    /**
     * Maps a socket message to a model by its type code and stores it in state as a side effect.
     * Unknown types are logged and return null, so callers drop them.
     */
    private fun toChatMessage(msg: WebSocketChatMessage): ChatMessage? {
        return when (msg.type) {
            0 -> {
                // requireNotNull throws if a type-0 message has no text, and the exception ends
                // the caller's forEach loop.
                TextMessage(
                    msg.userId,
                    msg.displayName,
                    false,
                    null,
                    requireNotNull(msg.message),
                    msg.time
                ).also {
                    getState().addMessage(it)
                }
            }
            1 -> {
                ImageMessage(
                    msg.userId,
                    msg.displayName,
                    false,
                    null,
                    msg.link ?: "",
                    null,
                    null,
                    msg.time
                ).also {
                    getState().addMessage(it)
                }
            }
            else -> {
                container.recordingController.logError("message type not supported $msg")
                null
            }
        }
    }

    override fun sendFile(fileName: String, filePath: String): ActionResult {
        if (!container.permissionController.canSendFiles())
            return ActionResult.Failure

        // runBlocking on Dispatchers.IO holds this thread until the presigned-URL request returns.
        // A null response leaves both url and link null.
        val presignedUrl =
            runBlocking(Dispatchers.IO) {
                FileUploadApi().getPresignedUrl(
                    fileName,
                    container.settingsController.getRoomName()
                )
            }

        val url = presignedUrl?.data?.uploadUrl
        val link = presignedUrl?.data?.link

        // The upload and the chat event happen only when an upload URL came back. The link is what
        // other clients receive in the type-1 message.
        url?.let {
            runBlocking {
                val logoFile = container.webSocketController.getPlatformUtils().readFileBytes(filePath)
                // The raw file bytes are PUT to the presigned URL, and this finishes before the
                // event is built, so the link refers to content that is already uploaded.
                container.pollController.getHttpClient().put(it) {
                    setBody(logoFile)
                }
            }
            val data: HashMap<String, JsonElement> = hashMapOf(
                "userId" to JsonPrimitive(container.settingsController.getUserId()),
                "displayName" to JsonPrimitive(container.settingsController.getDisplayName()),
                "type" to JsonPrimitive(1),
                "link" to JsonPrimitive(link),
                "time" to JsonPrimitive(container.webSocketController.getPlatformUtils().currentTimeMillis())
            )
            container.webinarController.buildEvent(
                EventType.SEND_CHAT_MESSAGE,
                JsonObject(data)
            )
        }
        return ActionResult.Success
    }

    override fun clearChat() {
        // Asks the server for chat history; the returned id is then parsed to get its payload.
        val requestId = container.webinarController.buildEvent(EventType.GET_CHAT_MESSAGES, null)
        // On NO ACK no reply was received, so stored messages stay as they were.
        if (requestId == "NO ACK") return
        val response =
            container.analyticsController.parse(requestId).payload
                    as WebSocketChatMessagesModel

        val messageList = mutableListOf<ChatMessage>()
        response.messages?.forEach { message ->
            toChatMessage(message)?.let {
                messageList.add(it)
            }
        }
        // Replaces the stored list with the converted history, leaving out messages that
        // toChatMessage rejected.
        getState().replaceMessages(messageList)
        // Listeners get one batch event, and only when the history is not empty.
        if (!getState().getMessages().isEmpty()) {
            container.roomController.dispatchEvent(ControllerEvent.MessagesReceived(messageList))
        }
    }

    override fun onChatMessages(dyteChatMessages: WebSocketChatMessagesModel) {
        // Live messages are dispatched one at a time as MessageReceived, unlike the single batch
        // event for history.
        dyteChatMessages.messages?.forEach { message ->
            toChatMessage(message)?.let {
                container.roomController.dispatchEvent(ControllerEvent.MessageReceived(it))
            }
        }
    }

    fun onCleared() {}

    override fun getState(): ChatManager = this.messages

    override fun onChatMessage(dyteChatMessage: WebSocketChatMessage) {
        toChatMessage(dyteChatMessage)?.let {
            container.roomController.dispatchEvent(ControllerEvent.MessageReceived(it))
        }
    }

    override fun sendMessage(message: String): ActionResult {
        if (!container.permissionController.canSendText()) return ActionResult.Failure

        // Type 0 with the same keys that toChatMessage reads, so receivers rebuild a TextMessage.
        val data: HashMap<String, JsonElement> = hashMapOf(
            "message" to JsonPrimitive(message),
            "userId" to JsonPrimitive(container.settingsController.getUserId()),
            "displayName" to JsonPrimitive(container.settingsController.getDisplayName()),
            "type" to JsonPrimitive(0),
            "time" to JsonPrimitive(container.webSocketController.getPlatformUtils().currentTimeMillis()),
        )
        container.webinarController.buildEvent(
            EventType.SEND_CHAT_MESSAGE,
            JsonObject(data)
        )
        return ActionResult.Success
    }

}
