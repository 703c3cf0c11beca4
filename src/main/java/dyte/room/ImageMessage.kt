/*
 * Image chat message: a ChatMessage fixed to type IMAGE that adds a link and optional local file
 * URI and name.
 */
package dyte.room

class ImageMessage(userId: String,
                    displayName: String,
                    read: Boolean,
                    pluginId: String?,
                    val link: String,
                    private val fileUri: String?,
                    private val fileName: String?,
                    time: Long?
) : ChatMessage(userId, displayName, read, pluginId, ChatMessageType.IMAGE, time) {

}
