package core

import dyte.room.LocalParticipant
import dyte.room.SessionInfo
import meeting.ChatListener
import meeting.MeetingListener
import meeting.ParticipantsListener
import meeting.PluginListener

/**
 * What the meeting screens call on the meeting: listeners and state of DyteMeetingSdk's client.
 */
class Meeting {
    private val client get() = DyteMeetingSdk.client()

    val localUser: LocalParticipant get() = client.getSelfState()

    fun localParticipant(): LocalParticipant = localUser

    fun sessionInfo(): SessionInfo = client.meta

    fun addChatListener(listener: ChatListener) = client.addMeetingRoomEventsListener(listener)

    fun removeChatListener(listener: ChatListener) = client.removeMeetingRoomEventsListener(listener)

    fun addStateListener(listener: MeetingListener) = client.addSelfEventsListener(listener)

    fun removeStateListener(listener: MeetingListener) = client.removeSelfEventsListener(listener)

    fun addParticipantsListener(listener: ParticipantsListener) =
        client.addParticipantEventsListener(listener)

    fun removeParticipantsListener(listener: ParticipantsListener) =
        client.removeParticipantEventsListener(listener)

    fun addPluginListener(listener: PluginListener) = client.roomController.addPluginListener(listener)

    /** Initialises the client again with the room of the last build. */
    fun retryConnection() = DyteMeetingSdk.connection.reconnect()

    fun leave() = client.leaveRoom()
}
