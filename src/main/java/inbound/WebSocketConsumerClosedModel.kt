/*
 * Serializable inbound payload with a single id, which is a var rather than a val and defaults to
 * null.
 */
package inbound

import payloadmodel.InboundPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class WebSocketConsumerClosedModel(
    @JsonNames("id") var id: String? = null
) : InboundPayload()
