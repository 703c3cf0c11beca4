package inbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * This class handles a WebSocket event for when a peer is added to the waitlist
 * */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketWaitlistPeerAdded")
data class WebSocketWaitlistPeerAdded (
    /**
     * The id of the waitlisted peer
     * */
    val id: String,

    /**
     * The name of the waitlisted peer
     * */
    val name: String,
):InboundPayload()
