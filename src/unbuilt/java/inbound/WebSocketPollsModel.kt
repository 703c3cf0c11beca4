package inbound

import kotlinx.serialization.Serializable
import events.WebSocketEvent

/**
 * A payload without a polls key still decodes, leaving polls null.
 */
@Serializable
internal data class WebSocketPollsModel(
    val polls: Map<String, WebSocketPoll>? = null
) : WebSocketEvent()
