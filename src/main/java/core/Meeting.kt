package core

import dyte.room.ChatListProvider
import dyte.room.LocalParticipant
import dyte.room.PollController
import dyte.room.RecordingController
import dyte.room.RoomParticipants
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

    /** Waitlisted, joined, active (on the grid page) and screen-sharing participants. */
    fun roomParticipants(): RoomParticipants = client.getParticipantState()

    /** The grid's pages of participants. */
    val pages: RoomParticipants get() = client.getParticipantState()

    /** The room's plugins (all, and the running webPlugins). */
    val plugins: ChatListProvider get() = client.plugins

    fun polls(): PollController = client.poll

    fun participants(): RoomParticipants = roomParticipants()

    fun recordingController(): RecordingController = client.recording

    fun recording(): RecordingController = recordingController()

    fun addChatListener(listener: ChatListener) = client.addMeetingRoomEventsListener(listener)

    fun removeChatListener(listener: ChatListener) = client.removeMeetingRoomEventsListener(listener)

    fun addStateListener(listener: MeetingListener) = client.addSelfEventsListener(listener)

    fun removeStateListener(listener: MeetingListener) = client.removeSelfEventsListener(listener)

    fun addRoomStateListener(listener: MeetingListener) = addStateListener(listener)

    fun removeRoomStateListener(listener: MeetingListener) = removeStateListener(listener)

    fun addParticipantsListener(listener: ParticipantsListener) =
        client.addParticipantEventsListener(listener)

    fun removeParticipantsListener(listener: ParticipantsListener) =
        client.removeParticipantEventsListener(listener)

    fun addPluginListener(listener: PluginListener) = client.roomController.addPluginListener(listener)

    fun removePluginListener(listener: PluginListener) = client.roomController.removePluginListener(listener)

    /** Initialises the client again with the room of the last build. */
    fun retryConnection() = DyteMeetingSdk.connection.reconnect()

    fun leave() = client.leaveRoom()

    /** The options the meeting offers this participant, as its preset's permissions allow them. */
    fun config(): Config = Config()

    inner class Config {
        fun features(): Features = Features()
    }

    inner class Features {
        fun plugins(): Plugins = Plugins()

        fun meeting(): MeetingFeatures = MeetingFeatures()
    }

    inner class Plugins {
        fun isPluginsEnabled(): Boolean = localUser.deviceState.pluginPermissions.canStart

        /** The room has plugins to open. */
        fun isPluginsAvailable(): Boolean = client.plugins.getMessages().isNotEmpty()
    }

    inner class MeetingFeatures {
        fun isRecordingEnabled(): Boolean = localUser.deviceState.hostPermissions.canStartRecording

        fun isMuteAllEnabled(): Boolean = localUser.deviceState.hostPermissions.canDisableParticipantAudio
    }
}
