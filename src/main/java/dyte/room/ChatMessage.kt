/*
 * Base chat message carrying sender, read state, optional plugin and time, plus its type.
 */
package dyte.room

open class ChatMessage(
        private val userId: String,
        val displayName: String,
        private val read: Boolean,
        private val pluginId: String?,
        val type: ChatMessageType,
        private val time: Long?
)
