package children

import b8.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the key user_id; an omitted id defaults to 0.
 */
@Serializable
@SerialName("com.prirevel.app.parent.model.children.LoginAsChildRequest")
class LoginAsChildRequest(
    @field:c_2("user_id")
    @SerialName("user_id")
    private val userId: Int = 0
)
