/*
 * Holds private chat permissions; decoding accepts canSend/canReceive or can_send/can_receive
 * keys, but text and files only under their own names.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.PrivateChatPreset")
data class PrivateChatPreset(
    @JsonNames("can_send") val canSend: Boolean,
    @JsonNames("can_receive") val canReceive: Boolean,
    val text: Boolean,
    val files: Boolean,
)
