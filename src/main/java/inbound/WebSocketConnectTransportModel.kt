/*
 * Serializable inbound payload carrying an id and a producing flag, each defaulting to null when
 * the JSON omits it.
 */
package inbound

import payloadmodel.InboundPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class WebSocketConnectTransportModel(
    @JsonNames("id") val id: String? = null,
    @JsonNames("producing") val producing: Boolean? = null
) : InboundPayload()
