/*
 * Holds the inbound WebSocket payload for an accepted webinar present request, carrying only the
 * request's join type string.
 */
package inbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payloadmodel.InboundPayload

/**
 * kotlinx.serialization uses this serial name, not the Kotlin class name, as the type tag when
 * encoding or decoding polymorphically.
 */
@Serializable
@SerialName("io.dyte.core.socket.events.payloadmodel.inbound.WebSocketWebinarPresentRequestAccepted")
data class WebSocketWebinarPresentRequestAccepted (
    val requestToJoinType: String
) : InboundPayload()
