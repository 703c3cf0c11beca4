/*
 * Request body for joining a class by code. The optional child id is sent as user_id.
 */
package app.onlineclass.join

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JoinClassPinRequest(
    @SerializedName("code")
    @SerialName("code")
    val code: String,
    @SerializedName("user_id")
    @SerialName("user_id")
    val childId: Int? = null
)
