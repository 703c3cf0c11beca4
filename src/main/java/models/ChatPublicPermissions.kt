/*
 * Holds chat permission flags read from JSON; each flag is nullable and defaults to null, so a
 * missing key reads as unset rather than false.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The class serial name names the serial descriptor and sets no JSON key.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.ChatPublicPermissions")
data class ChatPublicPermissions(
    // Also accepted from JSON under the snake_case key
    @JsonNames("can_send")
    val canSend: Boolean? = null,
    @JsonNames("text")
    val text: Boolean? = null,
    @JsonNames("files")
    val files: Boolean? = null
)
