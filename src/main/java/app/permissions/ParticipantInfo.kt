/*
 * Builds a participant's identity record and its preset info from either V1 user data paired with
 * a separate preset wrapper, or V2 user data that carries the preset itself.
 */
package app.permissions

import models.UserDataWrapper
import models.UserDataWrapperV1
import models.UserPresetDataWrapper

data class ParticipantInfo(
    val id: String,
    val name: String,
    val email: String?,
    val picture: String?,
    val loggedIn: Boolean,
    val clientSpecificId: String,
    val organizationId: String,
    val scope: String?,
    val hiddenParticipant: Boolean,
    val isRecorder: Boolean,
    val presetInfo: PresetInfo
) {

    companion object {
        fun fromUserData(userData: UserDataWrapperV1, userPresetData: UserPresetDataWrapper): ParticipantInfo {
            // The preset comes from the separate wrapper; userData supplies only the identity
            // fields.
            val presetInfo: PresetInfo = PresetInfo.fromPresetData(userPresetData)


            // Both builders fill email, picture and scope with null and loggedIn,
            // hiddenParticipant and isRecorder with false; only id, name, the two ids and the
            // preset info come from the input.
            return ParticipantInfo(
                userData.user.id,
                userData.user.name,
                null,
                null,
                false,
                userData.user.clientSpecificId,
                userData.user.organizationId,
                null,
                false,
                false,
                presetInfo
            )
        }

        fun fromUserDataV2(userData: UserDataWrapper): ParticipantInfo {
            val presetInfo: PresetInfo = PresetInfo.fromUserData(userData.data.preset)
            val participantData = userData.data.participant

            return ParticipantInfo(
                participantData.id,
                participantData.name,
                null,
                null,
                false,
                participantData.clientSpecificId,
                participantData.organizationId,
                null,
                false,
                false,
                presetInfo
            )
        }
    }


}
