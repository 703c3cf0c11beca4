/*
 * Inbound payload listing selected peer ids; the reassignable list defaults to null.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
data class WebSocketSelectedPeersModel(var peerIds: List<String>? = null) : InboundPayload()
