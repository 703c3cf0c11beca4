/*
 * Decodes a profile update reply. Missing keys give a default UserModel and an empty message.
 */
package app.network.model

import app.certificate.UserModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileResponse(
    @SerialName("user")
    val user: UserModel = UserModel(),
    @SerialName("message")
    val message: String = ""
)
