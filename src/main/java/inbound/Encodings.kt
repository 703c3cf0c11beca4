/*
 * Holds one encoding read from JSON, and missing ssrc, rtx or scalabilityMode keys decode as null.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Encodings(@JsonNames("ssrc") val ssrc:Int? = null,
                     @JsonNames("rtx") val rtx:Rtx? = null,
                     @JsonNames("scalabilityMode") val scalabilityMode:String? = null)
