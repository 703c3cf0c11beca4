package inbound

import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * The payload of a single poll event (created, voted on): the poll as it now stands.
 */
@Serializable
data class WebSocketPollModel(val poll: WebSocketPoll) : InboundPayload()
