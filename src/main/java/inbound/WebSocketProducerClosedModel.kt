/*
 * Inbound payload giving a closed producer's id, which is reassignable and null when omitted.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
data class WebSocketProducerClosedModel(var id: String? = null) : InboundPayload()
