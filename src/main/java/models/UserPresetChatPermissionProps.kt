/*
 * Groups optional public and private chat permission sets; decoding accepts keys public or private
 * besides the property names, and absent keys leave null.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetChatPermissionProps")
data class UserPresetChatPermissionProps(
    @JsonNames("public")
    val chatPublicProps: ChatPublicPermissions? = null,
    @JsonNames("private")
    val chatPrivateProps: ChatPrivatePermissions? = null
)
