/*
 * Holds optional private-chat flags decoded from JSON; a key absent from the input leaves its flag
 * null rather than false.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Opting in is needed because JsonNames is experimental; it also accepts the snake_case keys when
 * decoding.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.ChatPrivatePermissions")
data class ChatPrivatePermissions(
    @JsonNames("can_send")
    val canSend: Boolean? = null,
    @JsonNames("can_receive")
    val canReceive: Boolean? = null,
    @JsonNames("text")
    val text: Boolean? = null,
    @JsonNames("files")
    val files: Boolean? = null,
)
