/*
 * Reduces a preset to one flag, whether camera video may be published. The v1 payload throws when
 * data, preset or permissions is null, and treats a missing produce or video block as not allowed.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

/**
 * Whether the participant may publish camera video, from either the v1 preset payload or a
 * ParticipantPreset.
 */
data class VideoPermissions(val canProduce: Boolean) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): VideoPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not sufficient data to build video permissions from v1 api")
            }
            return VideoPermissions(userPresetData.data.preset.permissions.produce?.video?.allow ?: false)
        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): VideoPermissions {
            // Only the exact string "ALLOWED" grants video; any other value gives false.
            return VideoPermissions(participantPreset.permissions.media.video.canProduce == "ALLOWED")
        }
    }
}
