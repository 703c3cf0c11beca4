package app.socket

import models.SocketEvent

/**
 * Decodes a socket frame (SocketEventParser).
 */
interface EventParser {
    fun parse(response: String): SocketEvent
}
