/*
 * A serializable value pairing one public chat preset with one private one.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantChatPreset(
    val `public`: PublicChatPreset,
    val `private`: PrivateChatPreset
)
