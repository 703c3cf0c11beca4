/*
 * Holds an RTCP feedback entry as a serializable pair of a type string and a parameter string.
 * Both default to null, so either may be missing from input JSON.
 */
package socket.outbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.CodecRtcpFeedback")
data class CodecRtcpFeedback(
    @JsonNames("type") private var type: String? = null,
    @JsonNames("parameter") private var parameter: String? = null
)
