/*
 * Serializable wrapper that nests a RecordingData value, not a RecordingDataWrapper, under the key
 * data.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.RecordingResponseWrapperV2")
data class RecordingResponseWrapperV2(
    val data: RecordingData
) {
    companion object
}
