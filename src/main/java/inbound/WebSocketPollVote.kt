/*
 * Serializable poll vote pairing an id with a name, both required strings.
 */
package inbound

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketPollVote(
    val id: String,
    val name: String
)
