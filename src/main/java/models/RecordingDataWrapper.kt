/*
 * Envelope whose recording field nests RecordingData, matching JSON shaped like {"recording":
 * {"id": ...}}.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.RecordingDataWrapper")
data class RecordingDataWrapper(
    val recording: RecordingData
)
