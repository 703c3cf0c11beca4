/*
 * A chat message carrying text, always typed TEXT; the other fields go to ChatMessage.
 */
package dyte.room

class TextMessage internal constructor(
    userId: String,
    displayName: String,
    read: Boolean,
    pluginId: String?,
    val message: String,
    time: Long?
) : ChatMessage(
    userId,
    displayName,
    read,
    pluginId,
    ChatMessageType.TEXT,
    time
)
