/*
 * Combines video permissions, built by VideoPermissions from the same input, with an audio
 * publishing flag, for either preset shape.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

data class MediaPermissions(
    val video: VideoPermissions,
    val canPublishAudio: Boolean
) {
    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): MediaPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not sufficient data to build media permissions from v1 api")
            }
            val permissions = userPresetData.data.preset.permissions

            val video: VideoPermissions = VideoPermissions.fromPresetData(userPresetData)
            // A missing produce section or audio value leaves audio publishing off.
            val canPublishAudio: Boolean = permissions.produce?.audio ?: false

            return MediaPermissions(video, canPublishAudio)

        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): MediaPermissions {
            return MediaPermissions(
                VideoPermissions.fromParticipantPreset(participantPreset),
                participantPreset.permissions.media.audio.canProduce == "ALLOWED"
            )
        }
    }
}
