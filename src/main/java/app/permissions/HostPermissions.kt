/*
 * Maps either preset shape onto eight host-control flags. The wrapper path throws when data,
 * preset or permissions is null, and otherwise treats each missing flag as false. The
 * participant-preset path copies its fields directly but sets both presenting flags to false.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

data class HostPermissions(
    val canPresent: Boolean,
    val canAcceptPresentRequests: Boolean,
    val acceptWaitingRequests: Boolean,
    val canDisableParticipantAudio: Boolean,
    val canDisableParticipantVideo: Boolean,
    val canKickParticipant: Boolean,
    val canPinParticipant: Boolean,
    val canStartRecording: Boolean
) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): HostPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not sufficient data to build host permissions from v1 api")
            }

            val permissions = userPresetData.data.preset.permissions

            // Presenting is granted by the explicit flag or by a GROUP_CALL view type. For
            // example, canPresent null with viewType "GROUP_CALL" gives true, while canPresent
            // false with any other view type gives false.
            val canPresent: Boolean = (permissions.canPresent ?: false) || (permissions.viewType == "GROUP_CALL")
            val canAcceptPresentRequests: Boolean = permissions.acceptPresentRequests ?: false
            val acceptWaitingRequests: Boolean = permissions.acceptWaitingRequests ?: false
            val canDisableParticipantAudio: Boolean = (permissions.canDisableParticipantAudio) ?: false
            val canDisableParticipantVideo: Boolean = (permissions.canDisableParticipantVideo) ?: false
            val canKickParticipant: Boolean = permissions.kickParticipant ?: false
            val canPinParticipant: Boolean = permissions.pinParticipant ?: false
            val canStartRecording: Boolean = permissions.canRecord ?: false

            // Arguments are positional, so their order must match the constructor's eight
            // parameters; swapping two flags would compile but grant the wrong control.
            return HostPermissions(canPresent, canAcceptPresentRequests, acceptWaitingRequests, canDisableParticipantAudio, canDisableParticipantVideo, canKickParticipant, canPinParticipant, canStartRecording)


        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): HostPermissions {
            // Arguments are positional, so their order must match the constructor. The first two
            // are canPresent and canAcceptPresentRequests, fixed to false here whatever the preset
            // holds.
            return HostPermissions(
                false,
                false,
                participantPreset.permissions.acceptWaitingRequests,
                participantPreset.permissions.disableParticipantAudio,
                participantPreset.permissions.disableParticipantVideo,
                participantPreset.permissions.kickParticipant,
                participantPreset.permissions.pinParticipant,
                participantPreset.permissions.canRecord
            )
        }


    }

}
