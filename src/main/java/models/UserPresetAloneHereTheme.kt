/*
 * Holds one optional enabled flag, decodable from either the isEnabled or the is_enabled JSON key.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetAloneHereTheme")
data class UserPresetAloneHereTheme(
    @JsonNames("is_enabled")
    var isEnabled: Boolean? = null
)
