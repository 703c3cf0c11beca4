/*
 * Holds one optional SSRC decoded from JSON; a missing ssrc key leaves it null.
 */
package inbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Rtx(
    @JsonNames("ssrc") val ssrc: Int? = null
)
