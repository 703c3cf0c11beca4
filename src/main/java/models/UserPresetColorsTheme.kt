/*
 * Holds optional theme color strings; any key absent from decoded JSON leaves its field null.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * This serial name, not the Kotlin class name, identifies the type in serial descriptors.
 */
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetColorsTheme")
data class UserPresetColorsTheme(
    @JsonNames("primary")
    var primary: String? = null,
    @JsonNames("secondary")
    var secondary: String? = null,
    @JsonNames("text")
    var text: String? = null,
    @JsonNames("background")
    var background: String? = null,
    @JsonNames("textPrimary")
    var textPrimary : String? = null,
    @JsonNames("videoBackground")
    var videoBackground : String? = null,
)
