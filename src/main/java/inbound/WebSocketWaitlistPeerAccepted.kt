package inbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * This class handles a WebSocket event for when a waitlist peer is accepted
 * */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketWaitlistPeerAccepted")
data class WebSocketWaitlistPeerAccepted (
    /**
     * The id of the waitlisted peer being accepted
     * */
    val id: String? = null,

    /**
     * The name of the waitlisted peer being accepted
     * */
    val name: String? = null
):InboundPayload()
