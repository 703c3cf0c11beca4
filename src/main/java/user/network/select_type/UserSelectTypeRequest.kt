/*
 * Request body that sends the chosen user type under the key "type".
 */
package user.network.select_type

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class UserSelectTypeRequest(
    @SerializedName("type")
    private val type: String,
)
