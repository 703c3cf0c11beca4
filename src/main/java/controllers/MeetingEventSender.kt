/*
 * Connects and disconnects, and turns outbound payloads into strings; ParticipantController2 hands
 * buildEvent an EventType and a JSON object.
 */
package controllers

import events.EventType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

interface MeetingEventSender {
    fun disconnect()

    fun connect()

    fun serialize(payload: JsonObject): String

    fun buildEvent(outboundMeetingEventType: EventType, payload: JsonElement?): String
}
