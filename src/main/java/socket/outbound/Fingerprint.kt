/*
 * Holds an algorithm name and a value as nullable strings. Instances appear as elements of the
 * fingerprint list in DtlsParameters.
 */
package socket.outbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Both properties default to null, so an empty JSON object decodes into an instance with no
 * algorithm and no value.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.outbound.Fingerprint")
data class Fingerprint(
    @JsonNames("algorithm") private var algorithm: String? = null,
    @JsonNames("value") private var value: String? = null
)
