package models

import kotlinx.serialization.Serializable

/**
 * Where to upload a chat file (uploadUrl, a PUT) and the link that the chat message then carries.
 */
@Serializable
data class PresignedUrlData(
    val uploadUrl: String? = null,
    val link: String? = null
)
