/*
 * Carries a single peer id as an inbound socket payload.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * peerId has no default, so decoding fails without it; both id and peerId keys fill it.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketPeerLeftModel")
data class WebSocketPeerLeftModel(
  @JsonNames("id")
  val peerId: String
):InboundPayload()
