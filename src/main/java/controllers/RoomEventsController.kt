/*
 * Keeps the registered listeners for self, participant, room, plugin and per-participant media
 * updates, and takes ControllerEvents through dispatchEvent. Each add method has a matching remove
 * method, and dispose ends the whole set.
 */
package controllers

import dyte.room.Participant
import meeting.ChatListener
import meeting.MediaStateListener
import meeting.MeetingListener
import meeting.ParticipantsListener
import meeting.PluginListener

interface RoomEventsController {
    fun addSelfListener(selfEventListener: MeetingListener)

    fun dispatchEvent(eventType: ControllerEvent)

    fun addParticipantListener(participantEventsListener: ParticipantsListener)

    /**
     * The room listener slot takes a ChatListener.
     */
    fun addRoomListener(roomEventsListener: ChatListener)

    fun removeRoomListener(roomEventsListener: ChatListener)

    fun removeParticipantListener(participantEventsListener: ParticipantsListener)

    fun removeSelfListener(selfEventListener: MeetingListener)

    /**
     * Takes both the participant and the listener, like addParticipantUpdateListener.
     */
    fun removeParticipantUpdateListener(
        dyteMeetingParticipant: Participant,
        dyteParticipantUpdateListener: MediaStateListener
    )

    fun addPluginListener(pluginEventsListener: PluginListener)

    fun removePluginListener(pluginEventsListener: PluginListener)

    fun dispose()

    fun addParticipantUpdateListener(
        dyteMeetingParticipant: Participant,
        dyteParticipantUpdateListener: MediaStateListener
    )

}
