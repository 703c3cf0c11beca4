/*
 * Maps codec parameter keys to Kotlin properties; when decoding, the hyphenated names given by
 * JsonNames are accepted as alternative keys, so "profile-level-id" fills profileLevelId.
 */
package socket.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each property defaults to null, so a parameter missing from the input leaves its property null.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.CodecParameters")
data class CodecParameters(
    @JsonNames("x-google-start-bitrate")
    val xGoogleStartBitrate: Int? = null,
    @JsonNames("apt")
    val apt: Int? = null,
    @JsonNames("profile-id")
    val profileId: Int? = null,
    @JsonNames("packetization-mode")
    val packetizationMode: Int? = null,
    @JsonNames("level-asymmetry-allowed")
    val levelAsymmetryAllowed: Int? = null,
    @JsonNames("profile-level-id")
    val profileLevelId: String? = null,
)
