/*
 * Holds public chat permissions; canSend also decodes from a can_send key, while text and files
 * must match exactly.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.PublicChatPreset")
data class PublicChatPreset(
    @JsonNames("can_send") val canSend: Boolean, val text: Boolean, val files: Boolean
)
