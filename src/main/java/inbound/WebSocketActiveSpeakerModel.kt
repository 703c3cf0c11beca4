/*
 * Inbound payload pairing a peer id with its volume; both fields are required.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
data class WebSocketActiveSpeakerModel(
    val peerId: String,
    val volume: Int
) : InboundPayload()
