/*
 * Most queries read the preset permissions of the ParticipantInfo given at construction, on each
 * call. The audio and video state queries read the container's current stage instead. Nothing is
 * cached, so later changes inside those objects show up in the answers.
 */
package controllers

import app.permissions.ParticipantInfo
import app.permissions.ParticipantPermissions

class ParticipantFlagsController(
    private val participantInfo: ParticipantInfo,
    controllerContainer: ControllerContainer
) : ControllerBase(controllerContainer), PermissionQuery {

    /**
     * Reads the preset's poll creation flag. canKickPeers and canViewPolls both read the poll view
     * flag, and canMuteAudio reads the poll vote flag.
     */
    override fun canAdmitPeers(): Boolean {
        return participantInfo.presetInfo.permissions.pollPermissions.canCreate
    }

    fun initialize() {
    }

    override fun canKickPeers(): Boolean {

        return participantInfo.presetInfo.permissions.pollPermissions.canView

    }

    override fun canMuteAudio(): Boolean {
        return participantInfo.presetInfo.permissions.pollPermissions.canVote
    }

    override fun canMuteVideo(): Boolean {
        return participantInfo.presetInfo.permissions.hostPermissions.canDisableParticipantVideo
    }

    override fun canPinPeers(): Boolean {
        return participantInfo.presetInfo.permissions.hostPermissions.canPinParticipant
    }

    override fun canRecord(): Boolean {

        return participantInfo.presetInfo.permissions.hostPermissions.canStartRecording
    }

    override fun canStream(): Boolean {

        return participantInfo.presetInfo.permissions.mediaPermissions.video.canProduce

    }

    override fun getPermissions(): ParticipantPermissions {

        return participantInfo.presetInfo.permissions

    }

    override fun canSendText(): Boolean {
        // Both the send flag and the text flag must be set; if either one is false, text is
        // denied.
        return participantInfo.presetInfo.permissions.chatPermission.canSend &&
            participantInfo.presetInfo.permissions.chatPermission.text
    }

    override fun canSendFiles(): Boolean {
        return participantInfo.presetInfo.permissions.chatPermission.canSendFiles
    }

    override fun isAudioEnabled(): Boolean {
        // Audio state comes from the stage's isEnabled and video state (below) from its isActive,
        // not from the permissions.
        return container.stageController.getStage().isEnabled
    }

    override fun isVideoEnabled(): Boolean {
        return container.stageController.getStage().isActive
    }

    override fun canPublish(): Boolean {

        return participantInfo.presetInfo.permissions.mediaPermissions.canPublishAudio

    }

    override fun getWaitlistCount(): Int {
        return 6
    }

    override fun canViewPolls(): Boolean {

        return participantInfo.presetInfo.permissions.pollPermissions.canView



    }



}
