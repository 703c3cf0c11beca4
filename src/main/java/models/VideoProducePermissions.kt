/*
 * Holds video permissions; all fields default to null so absent keys still decode, and frame_rate
 * is read as well as frameRate.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetVideoPermissions")
data class UserPresetVideoPermissions(
    @JsonNames("allow")
    val allow: Boolean? = null,
    @JsonNames("quality")
    val quality: String? = null,
    @JsonNames("frame_rate")
    val frameRate: Int? = null
)
