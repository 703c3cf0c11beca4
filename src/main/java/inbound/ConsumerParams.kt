package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import socket.outbound.Codec

/**
 * The RTP parameters of a new consumer, handed to the media device as JSON when it consumes.
 */
@Serializable
data class ConsumerParams(
    @JsonNames("mid") val mid: String? = null,
    @JsonNames("codecs") val codecs: List<Codec>? = null,
    @JsonNames("headerExtensions") val headerExtensions: List<JsonElement>? = null,
    @JsonNames("encodings") val encodings: List<Encodings>? = null,
    @JsonNames("rtcp") val rtcp: Rtcp? = null
)
