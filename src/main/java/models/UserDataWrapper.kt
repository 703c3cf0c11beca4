/*
 * Serializable wrapper pairing a success flag with a ParticipantDataWrapper under the key data.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.UserDataWrapper")
data class UserDataWrapper(
    val success: Boolean,
    val data: ParticipantDataWrapper
){
    companion object
}
