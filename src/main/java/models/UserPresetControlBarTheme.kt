/*
 * Holds a control bar theme's enabled flag and its element settings, which kotlinx.serialization
 * reads from or writes to JSON.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Both fields default to null, so a JSON object missing either key still decodes.
 */
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetControlBarTheme")
data class UserPresetControlBarTheme(
    @JsonNames("is_enabled")
    private var isEnabled: Boolean? = null,
    @JsonNames("elements")
    private var elements: UserPresetControlBarThemeElements? = null,
)
