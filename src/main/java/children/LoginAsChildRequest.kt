/*
 * Request body holding a user id, serialized as user_id by both Gson and kotlinx.serialization;
 * defaults to 0.
 */
package children

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.app.parent.model.children.LoginAsChildRequest")
class LoginAsChildRequest(
    @field:SerializedName("user_id")
    @SerialName("user_id")
    private val userId: Int = 0
)
