package socket.outbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * The router's RTP capabilities: loaded into the media device before transports are made and
 * sent back with the join request.
 */
@Serializable
data class RouterCapabilitiesModel(
    @JsonNames("codecs") val codecs: List<Codec>? = null,
    @JsonNames("headerExtensions") val headerExtensions: List<JsonElement>? = null
) : InboundPayload()
