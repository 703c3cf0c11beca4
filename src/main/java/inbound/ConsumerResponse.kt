package inbound

import kotlinx.serialization.Serializable

/**
 * A media producer's or consumer's appData: whether it is the paused (screen-share) stream and the
 * session that produces it.
 */
@Serializable
data class ConsumerResponse(
    val paused: Boolean? = null,
    val sessionId: String? = null
)
