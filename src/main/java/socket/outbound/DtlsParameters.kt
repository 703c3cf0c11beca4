/*
 * Pairs a nullable list of Fingerprint objects with a role string. Each list element is encoded
 * through Fingerprint's own generated serializer, and both fields default to null.
 */
package socket.outbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * An absent list and an empty list are distinct states here. Null means the field was missing,
 * while an empty list decodes from an explicit empty array.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.DtlsParameters")
data class DtlsParameters(
    @JsonNames("fingerprints") private var fingerprints: List<Fingerprint>? = null,
    @JsonNames("role") private var role: String? = null
)
