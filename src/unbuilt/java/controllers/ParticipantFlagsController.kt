package controllers

import app.permissions.ParticipantInfo
import app.permissions.ParticipantPermissions

class ParticipantFlagsController(
    private val participantInfo: ParticipantInfo,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), PermissionQuery {

    /**
     * canAdmitPeers, canKickPeers and canMuteAudio return the poll create, view and vote flags.
     */
    override fun canAdmitPeers(): Boolean {
        return participantInfo.presetInfo.permissions.polls.canCreate
    }

    fun initialize() {
    }

    override fun canKickPeers(): Boolean {

        return participantInfo.presetInfo.permissions.polls.canView

    }

    override fun canMuteAudio(): Boolean {
        return participantInfo.presetInfo.permissions.polls.canVote
    }

    override fun canMuteVideo(): Boolean {
        return participantInfo.presetInfo.permissions.participants.canMuteVideo
    }

    override fun canPinPeers(): Boolean {
        return participantInfo.presetInfo.permissions.controls.canPinPeers
    }

    override fun canRecord(): Boolean {

        return participantInfo.presetInfo.permissions.controls.recording.canRecord
    }

    override fun canStream(): Boolean {

        return participantInfo.presetInfo.permissions.media.canStream

    }

    override fun getPermissions(): ParticipantPermissions {

        return participantInfo.presetInfo.permissions

    }

    override fun canPublish(): Boolean {

        return participantInfo.presetInfo.permissions.media.canPublish

    }

    override fun getWaitlistCount(): Int {
        // Fixed at 6, whatever the meeting state.
        return 6
    }

    override fun canViewPolls(): Boolean {

        // True if any single view permission is granted; chat alone is enough.
        return participantInfo.presetInfo.permissions.participants.canViewAudio ||
            participantInfo.presetInfo.permissions.participants.canViewVideo ||
            participantInfo.presetInfo.permissions.participants.canViewScreenShare ||
            participantInfo.presetInfo.permissions.participants.canViewChat



    }



}
