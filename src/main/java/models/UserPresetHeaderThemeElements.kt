/*
 * Mutable header settings for a preset theme: an optional logo string plus visibility flags, each
 * null until decoded or assigned.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Alternative names apply only to decoding, so encoding writes the camelCase property names such
 * as participantCount.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetHeaderThemeElements")
data class UserPresetHeaderThemeElements(
    @JsonNames("logo")
    var logo: String? = null,
    @JsonNames("timer")
    var timer: Boolean? = null,
    @JsonNames("title")
    var title: Boolean? = null,
    @JsonNames("participant_count")
    var participantCount: Boolean? = null,
    @JsonNames("change_layout")
    var changeLayout: Boolean? = null,
)
