/*
 * Identifies a recording by its id string, decoded from JSON.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.RecordingData")
data class RecordingData(
    val id: String,
)
