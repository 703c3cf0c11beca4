/*
 * Holds an email-settings reply, a message and a user, each with a default and a field name for
 * Gson.
 */
package app.certificate

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.user.model.EmailSettingResponse")
data class EmailSettingResponse(
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("user")    val user: UserModel = UserModel(),
)
