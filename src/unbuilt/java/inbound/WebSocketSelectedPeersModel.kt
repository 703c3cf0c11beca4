package inbound

import kotlinx.serialization.Serializable
import events.WebSocketEvent

/**
 * A missing peerIds key gives null, which differs from an empty list.
 */
@Serializable
internal data class WebSocketSelectedPeersModel(var peerIds: List<String>? = null) : WebSocketEvent()
