/*
 * Declares the chat operations: text and file sends that report an ActionResult, clearing, reading
 * the chat state as a ChatManager, and handlers for inbound socket chat data, either as a batch or
 * as a single message.
 */
package controllers

import dyte.room.ActionResult
import dyte.room.ChatManager
import inbound.WebSocketChatMessage
import inbound.WebSocketChatMessagesModel

interface ChatController2 {
    fun sendFile(fileName: String, filePath: String): ActionResult
    fun clearChat()

    fun onChatMessages(dyteChatMessages: WebSocketChatMessagesModel)

    fun getState(): ChatManager

    fun onChatMessage(dyteChatMessage: WebSocketChatMessage)

    fun sendMessage(message: String): ActionResult


}
