package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

/**
 * The participant's preset: its name and the permissions it grants.
 */
data class PresetInfo(val name: String, val permissions: ParticipantPermissions) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): PresetInfo {
            if (userPresetData.data == null || userPresetData.data.preset == null) {
                throw IllegalArgumentException("not sufficient data to build preset info from v1 api")
            }
            return PresetInfo(
                userPresetData.data.preset.presetName ?: "",
                ParticipantPermissions.fromPresetData(userPresetData)
            )
        }

        fun fromUserData(participantPreset: ParticipantPreset): PresetInfo {
            return PresetInfo(participantPreset.name, ParticipantPermissions.fromParticipantPreset(participantPreset))
        }
    }
}
