/*
 * Holds multi-view theme settings, a maximum video count and a video fit string, and both are null
 * when their keys are absent.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Properties are var, so callers can change a decoded instance in place.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetMultiTheme")
data class UserPresetMultiTheme(
    @JsonNames("maxVideoCount")
    var maxVideoCount: Int? = null,
    @JsonNames("videoFit")
    var videoFit: String? = null
)
