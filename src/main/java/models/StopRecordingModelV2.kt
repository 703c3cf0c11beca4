/*
 * Serializable model holding one action string, keyed by its property name when encoded.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.StopRecordingModelV2")
data class StopRecordingModelV2(
    val action: String
){
    companion object
}
