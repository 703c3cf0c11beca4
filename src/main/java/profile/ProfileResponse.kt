/*
 * Profile reply model for Gson and kotlinx.serialization: an error flag and an optional profile,
 * both defaulting when absent.
 */
package profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.user.service.network.model.my_profile.MyProfileResponse")
class ProfileResponse(

    @SerializedName("error")
    private val error: Boolean = false,
    @SerializedName("user")
    val user: MyProfile? = null,
)
