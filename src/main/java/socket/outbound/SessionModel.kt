package socket.outbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import payloadmodel.InboundPayload

/**
 * The server's answer to creating a WebRTC transport: the transport id and its ICE and DTLS
 * parameters, which the media device needs (as JSON) to build the send or receive transport.
 */
@Serializable
data class SessionModel(
    @JsonNames("id") val id: String? = null,
    @JsonNames("iceParameters") val iceParameters: JsonElement? = null,
    @JsonNames("iceCandidates") val iceCandidates: JsonElement? = null,
    @JsonNames("dtlsParameters") val dtlsParameters: DtlsParameters? = null
) : InboundPayload()
