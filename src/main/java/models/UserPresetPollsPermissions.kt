/*
 * Serializable poll permissions decoded from snake_case or camelCase keys, where each absent key
 * leaves its flag null.
 */
package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class UserPresetPollsPermissions(
    @JsonNames("can_create") val canCreate: Boolean? = null,
    @JsonNames("can_vote") val canVote: Boolean? = null,
    @JsonNames("can_view") val canView: Boolean? = null,
)
