/*
 * Serializable record holding two plugin permission flags, close and start.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding also accepts the snake_case keys as alternate names, while encoding writes the
 * camelCase property names.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.ParticipantPluginPreset")
data class ParticipantPluginPreset(
    @JsonNames("can_close") val canClose: Boolean,
    @JsonNames("can_start") val canStart: Boolean
)
