package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A raw socket frame: the event's name and its JSON payload.
 */
@Serializable
class SocketMessage(val eventName: String? = null, val payload: JsonObject? = null)
