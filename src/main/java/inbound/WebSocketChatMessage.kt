/*
 * Inbound chat payload where userId, displayName and type are required, while message, link and
 * time default to null.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
data class WebSocketChatMessage(
    val message: String? = null,
    val userId: String,
    val displayName: String,
    val type: Int,
    val link: String? = null,
    val time: Long? = null
) : InboundPayload()
