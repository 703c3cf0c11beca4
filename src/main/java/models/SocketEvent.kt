package models

import events.EventType
import payloadmodel.InboundPayload

/**
 * One decoded socket frame: its event type and its payload model.
 */
class SocketEvent(val eventType: EventType, val payload: InboundPayload) {
    /** The payload, for the callers that read it by call (the room handshake). */
    fun payload(): InboundPayload = payload
}
