/*
 * Serializable model carrying a meeting id, which is encoded and decoded under the key meeting_id.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.StartRecordingModel")
data class StartRecordingModel(
    @SerialName("meeting_id")
    val meetingId: String
){
    companion object
}
