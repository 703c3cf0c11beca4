/*
 * Serializable wrapper that nests a RecordingDataWrapper under the serialized key data.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.RecordingResponseWrapper")
data class RecordingResponseWrapper(
    val data: RecordingDataWrapper
){
    companion object
}
