package models

import events.EventType
import payloadmodel.InboundPayload

/**
 * One decoded socket frame: its event type and its payload model.
 */
class SocketEvent(val eventType: EventType, val payload: InboundPayload)
