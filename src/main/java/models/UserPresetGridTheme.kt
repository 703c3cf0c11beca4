/*
 * Groups grid theming: optional multi and single theme objects plus a defaultView string, all
 * mutable and null when missing from JSON.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * SerialName sets the descriptor name used as the polymorphic type discriminator, regardless of
 * this class's package.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetGridTheme")
data class UserPresetGridTheme(
	@JsonNames("multi")
	var multi: UserPresetMultiTheme? = null,
	@JsonNames("single")
	var single: UserPresetSingleTheme? = null,
	@JsonNames("defaultView")
	var defaultView: String? = null
)
