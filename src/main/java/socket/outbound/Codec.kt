/*
 * Holds one media codec entry for JSON (de)serialization, nesting a list of CodecRtcpFeedback and
 * a CodecParameters object; every field defaults to null, so a key absent from the input decodes
 * as null.
 */
package socket.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The class-level serial name replaces the Kotlin class name in the serial descriptor.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.Codec")
data class Codec(
    @JsonNames("kind")
    val kind: String? = null,
    @JsonNames("mimeType")
    val mimeType: String? = null,
    @JsonNames("payloadType")
    val payloadType: Int? = null,
    @JsonNames("clockRate")
    val clockRate: Int? = null,
    @JsonNames("channels")
    val channels: Int? = null,
    @JsonNames("rtcpFeedback")
    val rtcpFeedback: List<CodecRtcpFeedback>? = null,
    @JsonNames("parameters")
    val parameters: CodecParameters? = null,
    @JsonNames("preferredPayloadType")
    val preferredPayloadType: Int? = null
)
