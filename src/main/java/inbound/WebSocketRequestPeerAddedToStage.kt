package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * A peer that asked to join the stage, as the host's list of present requests shows it.
 */
@Serializable
data class WebSocketRequestPeerAddedToStage(
    val peerId: String,
    val userId: String,
    val displayName: String
) : InboundPayload()
