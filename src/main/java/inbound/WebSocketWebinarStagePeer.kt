package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * The peer that the host added to the stage, or whose request to join it was rejected.
 */
@Serializable
data class WebSocketWebinarStagePeer(val peerId: String) : InboundPayload()
