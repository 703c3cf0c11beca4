package app.certificate

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST api/v3/parent/login-as-child: the child's access token, the child's profile and
 * the role the session is switched to.
 */
@Serializable
class LoginAsChildResponse(
    @SerialName("token") @SerializedName("token") val token: String = "",
    @SerialName("user") @SerializedName("user") val user: UserModel = UserModel(),
    @SerialName("role") @SerializedName("role") val role: Role = Role(),
) {
    @Serializable
    class Role(
        @SerialName("type") @SerializedName("type") val type: String = "",
    )
}
