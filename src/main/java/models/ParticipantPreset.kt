/*
 * Decodes a preset: its id, name, timestamp strings, permissions and config in one record.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The updated_at key decodes into updateAt, and no field has a default, so each must be present.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.ParticipantPreset")
data class ParticipantPreset(
    val id: String,
    @JsonNames("created_at") val createdAt: String,
    @JsonNames("updated_at") val updateAt: String,
    val name: String,
    val permissions: ParticipantPresetPermission,
    val config: ParticipantPresetConfig,
)
