package controllers

import app.permissions.ParticipantPermissions

interface PermissionQuery {

    fun canAdmitPeers(): Boolean

    fun canKickPeers(): Boolean

    fun canMuteAudio(): Boolean

    fun canMuteVideo(): Boolean

    fun canPinPeers(): Boolean

    fun canRecord(): Boolean

    fun canStream(): Boolean

    /**
     * Full permission object. ParticipantController2 reads hostPermissions from it instead of
     * using the boolean shortcuts.
     */
    fun getPermissions(): ParticipantPermissions

    fun canPublish(): Boolean

    /** The preset's public chat allows text messages. */
    fun canSendText(): Boolean

    fun canSendFiles(): Boolean

    /** The local participant's microphone is on. */
    fun isAudioEnabled(): Boolean

    /** The local participant's camera is on. */
    fun isVideoEnabled(): Boolean

    fun getWaitlistCount(): Int

    fun canViewPolls(): Boolean
}
