package app.certificate

import b8.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, independent of this class's package.
 */
@Serializable
@SerialName("com.prirevel.app.user.model.EmailSettingResponse")
data class EmailSettingResponse(
    @field:c_2("message") val message: String = "",
    @field:c_2("user")    val user: UserModel = UserModel(),
)
