/*
 * Serializable inbound payload holding a list of chat messages, left null when the JSON omits the
 * field.
 */
package inbound

import payloadmodel.InboundPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class WebSocketChatMessagesModel(@JsonNames("messages") val messages: List<WebSocketChatMessage>? = null) : InboundPayload()
