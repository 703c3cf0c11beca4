/*
 * Request body that carries the users to enroll as one user_ids string, which may be null.
 */
package app.onlineclass.join

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JoinClassRequest(
    @SerializedName("user_ids")
    @SerialName("user_ids")
    val userIds: String?,
)
