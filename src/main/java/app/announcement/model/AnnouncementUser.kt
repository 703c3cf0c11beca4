/*
 * Optional user fields readable by Gson or kotlinx.serialization; fullname and username are
 * private, so callers see only image and name.
 */
package app.announcement.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementUser(
    @SerializedName("fullname")
    private val fullname: String? = null,
    @SerializedName("username")
    private val username: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null
)
