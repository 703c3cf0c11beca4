package dyte.io.uikit.view

import dyte.room.Participant
import meeting.ChatListener
import meeting.MeetingListener

/**
 * The header's participant count follows joins, leaves and list updates.
 */
internal class ParticipantsListener(private val header: DyteHeaderView) : meeting.ParticipantsListener {
    override fun onParticipantJoined(participant: Participant) {
        super.onParticipantJoined(participant)
        header.updateParticipantCount()
    }

    override fun onParticipantLeft(participant: Participant) {
        super.onParticipantLeft(participant)
        header.updateParticipantCount()
    }

    override fun onParticipantsUpdated() {
        super.onParticipantsUpdated()
        header.updateParticipantCount()
    }
}

/**
 * The header's recording indicator follows the local user's meeting state.
 */
internal class MeetingStateListener(private val header: DyteHeaderView) : MeetingListener {
    override fun onRecordingStarted() {
        super.onRecordingStarted()
        header.updateRecordingState()
    }

    override fun onRecordingStopped() {
        super.onRecordingStopped()
        header.updateRecordingState()
    }
}

/**
 * The room's events: once the room is ready, the header reads the count and recording state again.
 */
internal class DetailsListener(private val header: DyteHeaderView) : ChatListener {
    override fun onReady() {
        super.onReady()
        header.updateParticipantCount()
        header.updateRecordingState()
    }

    /** The room's recording started (ControllerEvent.Hidden) or stopped (Shown), as the options sheet follows it. */
    override fun onChatClosed() = header.updateRecordingState()

    override fun onDisconnected() = header.updateRecordingState()
}
