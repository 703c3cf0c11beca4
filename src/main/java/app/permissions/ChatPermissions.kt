/*
 * Builds a three-flag chat permission value from either of two preset shapes. The wrapper path
 * throws when its permissions are absent and reads each missing flag as false; the
 * participant-preset path reads its public chat fields directly.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

data class  ChatPermissions(val canSend: Boolean, val text: Boolean, val canSendFiles: Boolean) {


    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): ChatPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not sufficent data to build chat permissions from v1 api")
            }

            val permissions = userPresetData.data.preset.permissions

            // Any missing link in the chat, public-props chain yields false, so an absent chat
            // section turns off sending, text and files alike.
            val canSend = permissions.chat?.chatPublicProps?.canSend ?: false
            val text = permissions.chat?.chatPublicProps?.text ?: false
            val canSendFiles = permissions.chat?.chatPublicProps?.files ?: false

            return ChatPermissions(canSend, text, canSendFiles)
        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): ChatPermissions {
            return ChatPermissions(
                participantPreset.permissions.chat.`public`.canSend,
                participantPreset.permissions.chat.`public`.text,
                participantPreset.permissions.chat.`public`.files
            )
        }
    }



}
