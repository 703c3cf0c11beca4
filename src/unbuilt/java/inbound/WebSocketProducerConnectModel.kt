package inbound

import kotlinx.serialization.Serializable
import events.WebSocketEvent

/**
 * The id may be absent from the payload, and then it decodes as null.
 */
@Serializable
internal data class WebSocketProducerConnectModel(val id: String? = null) : WebSocketEvent()
