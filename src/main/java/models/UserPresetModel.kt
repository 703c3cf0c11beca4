/*
 * Top-level preset record nesting permission and theme models beside version and name strings, so
 * one decode fills the whole tree.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The SerialName, not the Kotlin class name, becomes this type's serial descriptor name.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetModel")
data class UserPresetModel(
    @JsonNames("permissions")
    val permissions: UserPresetPermissionsModel? = null,
    @JsonNames("theme")
    val theme: UserPresetThemeModel? = null,
    @JsonNames("version")
    val version: String? = null,
    @JsonNames("preset_name")
    val presetName: String? = null,
)
