package profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/user/update.
 */
@Serializable
class UserProfileUpdate(
    @SerialName("name") @SerializedName("name") val firstName: String? = null,
    @SerialName("last_name") @SerializedName("last_name") val lastName: String? = null,
    @SerialName("username") @SerializedName("username") val username: String? = null,
    @SerialName("email") @SerializedName("email") val email: String? = null,
    @SerialName("phone") @SerializedName("phone") val phone: String? = null,
    @SerialName("bio") @SerializedName("bio") val bio: String? = null,
    @SerialName("website") @SerializedName("website") val website: String? = null,
    @SerialName("address") @SerializedName("address") val address: String? = null,
    @SerialName("state_id") @SerializedName("state_id") val stateId: Int? = null,
    @SerialName("school_id") @SerializedName("school_id") val schoolId: Int? = null,
    @SerialName("city_id") @SerializedName("city_id") val cityId: Int? = null
) {
    /**
     * The name sent under "name".
     */
    val name: String?
        get() = firstName
}
