package inbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * This class handles a WebSocket event for when a waitlist peer is rejected
 * */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketWaitlistPeerRejected")
data class WebSocketWaitlistPeerRejected (
    /**
     * The id of the waitlisted peer being rejected
     * */
    val id: String? = null,

    /**
     * The name of the waitlisted peer being rejected
     * */
    val name: String? = null,
):InboundPayload()
