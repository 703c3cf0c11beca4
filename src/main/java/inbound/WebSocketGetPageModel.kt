/*
 * Holds an optional list of peer id strings decoded from a socket payload.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * peerIds defaults to null, so a payload without that key still decodes.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketGetPageModel")
data class WebSocketGetPageModel(
    @JsonNames("peerIds")
    val peerIds: List<String>? = null
) : InboundPayload()
