package inbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * This class handles a WebSocket event for when a waitlisted peer is closed
 * */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketWaitlistPeerClosed")
data class WebSocketWaitlistPeerClosed (
    /**
     * The id of the waitlisted peer being closed
     * */
    val id: String
):InboundPayload()
