/*
 * Serializable plugin permissions where JsonNames lets decoding accept snake_case keys, while
 * encoding writes camelCase names, and absent keys stay null.
 */
package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class UserPresetPluginPermissions(
    @JsonNames("can_close") val canClose: Boolean? = null,
    @JsonNames("can_start") val canStart: Boolean? = null,
    @JsonNames("can_edit_acl") val canEditAcl: Boolean? = null,
    @JsonNames("config") val config: UserPresetPluginConfig? = null,
)
