/*
 * Holds RTCP settings decoded from JSON via kotlinx.serialization; every field is nullable and
 * stays null when its key is absent.
 */
package inbound

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Rtcp(
    @JsonNames("cname") val cname: String? = null,
    @JsonNames("reducedSize") val reducedSize: Boolean? = null,
    @JsonNames("mux") val mux: Boolean? = null
)
