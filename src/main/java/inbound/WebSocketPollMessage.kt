package inbound

import kotlinx.serialization.Serializable

/**
 * One option of a socket poll: its text, the votes cast for it and their count (PollController
 * turns each into a PollOption with its PollVotes).
 */
@Serializable
data class WebSocketPollMessage(
    val text: String,
    val votes: List<WebSocketPollVote> = emptyList(),
    val count: Int = 0
)
