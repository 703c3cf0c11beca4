/*
 * Wraps one participant's data under a single user key for serialization.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.UserDataWrapperV1")
data class UserDataWrapperV1(val user: ParticipantData)
