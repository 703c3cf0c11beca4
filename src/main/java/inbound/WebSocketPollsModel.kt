/*
 * Inbound payload carrying polls keyed by string; the map defaults to null when omitted.
 */
package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

@Serializable
data class WebSocketPollsModel(
    val polls: Map<String, WebSocketPoll>? = null
) : InboundPayload()
