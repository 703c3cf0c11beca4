/*
 * Defines the closed set of events a controller can report. Bare signals such as Joining, Ready or
 * Kicked are singleton objects. Other events are classes that carry a payload: a participant, an
 * exception, poll or chat data, a plugin or a message string. Because the base class is sealed, an
 * exhaustive when over an event stops compiling until a newly added subtype is handled.
 */
package controllers

import kotlinx.serialization.json.JsonObject
import dyte.room.ChatMessage
import dyte.room.Participant
import dyte.room.PollMessage
import dyte.room.RequestStatus
import dyte.room.WebPlugin

/**
 * Payload subtypes are plain classes, not data classes, so they compare by reference: two
 * ParticipantLeft events built from the same participant are unequal. Each object subtype has one
 * shared instance, so it can be matched with is or ==.
 */
sealed class ControllerEvent {
    object Idle : ControllerEvent()
    object Stopped : ControllerEvent()
    /**
     * Failed, ConnectionError and Failure each wrap an exception, so a handler matching on one
     * type does not catch the other two.
     */
    class Failed(val exception: Exception) : ControllerEvent()
    object Joining : ControllerEvent()
    object Ended : ControllerEvent()
    object Paused : ControllerEvent()
    object Initial : ControllerEvent()
    class ParticipantEntered(val participant: Participant) : ControllerEvent()
    class ConnectionError(val exception: Exception) : ControllerEvent()
    object Connected : ControllerEvent()
    object Ready : ControllerEvent()
    /**
     * isReconnected is a private constructor property that defaults to false, so callers may omit
     * it, but code outside StateChanged cannot read it back.
     */
    class StateChanged(val state: String, private val isReconnected: Boolean = false) : ControllerEvent()
    class ParticipantLeft(val participant: Participant) : ControllerEvent()
    class ParticipantPinned(val participant: Participant) : ControllerEvent()
    object Unmuted : ControllerEvent()
    class ParticipantAdded(val participant: Participant) : ControllerEvent()
    class SpeakerChanged(val participant: Participant) : ControllerEvent()
    class ParticipantRemoved(val participant: Participant) : ControllerEvent()
    object Waiting : ControllerEvent()
    class ParticipantKicked(val participant: Participant) : ControllerEvent()
    class PagesChanged(val gridPagesInfo: GridPagesInfo) : ControllerEvent()
    class ActiveParticipants(val activeParticipants: List<Participant>) : ControllerEvent()
    class ParticipantSpotlit(val participant: Participant) : ControllerEvent()
    /**
     * A protected constructor on this final nested class lets only code inside HostChanged create
     * it. participant starts null and has a private setter, so readers must handle null.
     */
    class HostChanged protected constructor() : ControllerEvent() {
        var participant: Participant? = null
            private set
    }

    class ParticipantHidden(val participant: Participant) : ControllerEvent()
    class ParticipantMuted(val participant: Participant) : ControllerEvent()
    /**
     * status is private, so a receiver learns that a status change happened but cannot read the
     * RequestStatus from the event.
     */
    class StatusChanged(private val status: RequestStatus) : ControllerEvent()
    object Recording : ControllerEvent()
    object Starting : ControllerEvent()
    class ParticipantPromoted(val participant: Participant) : ControllerEvent()
    object Loading : ControllerEvent()
    object Offline : ControllerEvent()
    class Proximity(val isNear: Boolean) : ControllerEvent()
    object Hidden : ControllerEvent()
    object Shown : ControllerEvent()
    object Minimized : ControllerEvent()
    object Maximized : ControllerEvent()
    class Failure(val error: Exception) : ControllerEvent()
    class PollsUpdated(val polls: List<PollMessage>) : ControllerEvent()
    class PollCreated(val poll: PollMessage) : ControllerEvent()
    class MessagesReceived(val messages: List<ChatMessage>) : ControllerEvent()
    class MessageReceived(val message: ChatMessage) : ControllerEvent()
    class Notice(val message: String?) : ControllerEvent()
    object Closed : ControllerEvent()
    class Warning(val message: String?) : ControllerEvent()
    class Info(val message: String?) : ControllerEvent()
    object Kicked : ControllerEvent()
    object Dismissed : ControllerEvent()
    class Toast2(val message: String) : ControllerEvent()
    class Alert(val message: String) : ControllerEvent()
    class Banner(val message: String) : ControllerEvent()
    object Unknown : ControllerEvent()
    class PluginActivated(val plugin: WebPlugin) : ControllerEvent()
    class PluginDeactivated(val plugin: WebPlugin) : ControllerEvent()

    /**
     * Built the same way as HostChanged: only code inside Navigation can construct it or set job,
     * which starts null.
     */
    class Navigation protected constructor() : ControllerEvent() {
        var job: JsonObject? = null
            private set
    }

    class PluginAdded(val plugin: WebPlugin) : ControllerEvent()
    object Cleared : ControllerEvent()
    object Disposed : ControllerEvent()
}
