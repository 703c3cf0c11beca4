package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

/**
 * The participant's preset: its name, the kind of meeting it is for (its view type, e.g.
 * "GROUP_CALL") and the permissions it grants.
 */
data class PresetInfo(val name: String, val viewType: String?, val permissions: ParticipantPermissions) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): PresetInfo {
            if (userPresetData.data == null || userPresetData.data.preset == null) {
                throw IllegalArgumentException("not sufficient data to build preset info from v1 api")
            }
            return PresetInfo(
                userPresetData.data.preset.presetName ?: "",
                userPresetData.data.preset.permissions?.viewType,
                ParticipantPermissions.fromPresetData(userPresetData)
            )
        }

        fun fromUserData(participantPreset: ParticipantPreset): PresetInfo {
            return PresetInfo(participantPreset.name, participantPreset.config.viewType, ParticipantPermissions.fromParticipantPreset(participantPreset))
        }
    }
}
