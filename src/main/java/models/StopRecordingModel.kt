/*
 * Serializable model whose single recordingAction string is encoded under its own property name.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.StopRecordingModel")
data class StopRecordingModel(
    val recordingAction: String
){
    companion object
}
