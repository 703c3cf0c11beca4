/*
 * Response body for the user-type selection, carrying a UserModel and a message read from the keys
 * "user" and "message".
 */
package user.network.select_type

import app.certificate.UserModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class UserSelectTypeResponse(
    @SerializedName("user")
    val user: UserModel,
    @SerializedName("message")
    private val message: String,
)
