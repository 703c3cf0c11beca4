/*
 * Describes header theming as an enabled flag and a UserPresetHeaderThemeElements object, both
 * mutable and nullable, defaulting to null when their keys are absent.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * OptIn is required because JsonNames is marked experimental in kotlinx.serialization.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetHeaderTheme")
data class UserPresetHeaderTheme(
	// Serialized as "isEnabled"; "is_enabled" is also accepted when decoding JSON
	@JsonNames("is_enabled")
	var isEnabled: Boolean? = null,
	@JsonNames("elements")
	var elements: UserPresetHeaderThemeElements? = null
)
