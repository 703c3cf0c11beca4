/*
 * Keeps a local list of chat messages and forwards outgoing text and files to the chat controller,
 * returning its ActionResult.
 */
package dyte.room

import controllers.ControllerContainer

class ChatManager(private val controllerContainer: ControllerContainer) {
    private val messages: ArrayList<ChatMessage> = ArrayList()

    fun addMessage(message: ChatMessage) {
        messages.add(message)
    }

    fun replaceMessages(messages: List<ChatMessage>) {
        this.messages.clear()
        this.messages.addAll(messages)
    }

    /**
     * Returns the backing list itself, so later add or replace calls show through to whoever holds
     * it.
     */
    fun getMessages() = messages

    fun sendFile(filePath: String, fileName: String): ActionResult {
        return controllerContainer.chatController.sendFile(fileName, filePath)
    }

    fun sendTextMessage(message: String): ActionResult {
        return controllerContainer.chatController.sendMessage(message)
    }

}
