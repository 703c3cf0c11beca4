/*
 * Holds two optional waiting-room flags; each defaults to null, so missing keys still decode, and
 * snake_case key names are also accepted.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetWaitingRoomTheme")
data class UserPresetWaitingRoomTheme(
    @JsonNames("is_enabled")
    var isEnabled: Boolean? = null,
    @JsonNames("enable_preview")
    var enablePreview: Boolean? = null,
)
