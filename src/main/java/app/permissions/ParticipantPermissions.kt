/*
 * Aggregates display-name, participant-list, host, plugin, poll, media and chat permissions into
 * one value by calling each sub-type's builder for the same input shape. The wrapper path checks
 * for null data, preset and permissions before calling the sub-builders; the host, plugin, media
 * and chat builders repeat that check. The participant-preset path does no checks and reads its
 * fields directly.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

data class ParticipantPermissions(
    val canEditDisplayName: Boolean,
    val showParticipantList: Boolean,
    val hostPermissions: HostPermissions,
    val pluginPermissions: PluginPermissions,
    val pollPermissions: PollPermissions,
    val mediaPermissions: MediaPermissions,
    val chatPermission:ChatPermissions
) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper):ParticipantPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not enough data to build participant permissions from v1")
            }

            // This is the same non-null object the sub-builders read, so the two top-level flags
            // and all nested values come from one preset.
            val permissions = userPresetData.data.preset.permissions
            val hostPermissions = HostPermissions.fromPresetData(userPresetData)
            val pluginPermissions : PluginPermissions = PluginPermissions.fromPresetData(userPresetData)
            val pollPermissions: PollPermissions = PollPermissions.fromPresetData(userPresetData)
            val mediaPermissions: MediaPermissions= MediaPermissions.fromPresetData(userPresetData)

            val chatPermission: ChatPermissions = ChatPermissions.fromPresetData(userPresetData)

            // Arguments are positional and must follow the constructor order; missing display-name
            // or participant-list flags fall back to false.
            return ParticipantPermissions(
                permissions.canEditDisplayName ?: false,
                permissions.showParticipantList ?: false,
                hostPermissions,
                pluginPermissions,
                pollPermissions,
                mediaPermissions,
                chatPermission)


        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): ParticipantPermissions {

            val hostPermission = HostPermissions.fromParticipantPreset(participantPreset)

            val pluginPermissions = PluginPermissions.fromParticipantPreset(participantPreset)

            val pollPermission = PollPermissions.fromParticipantPreset(participantPreset)

            val mediaPermission = MediaPermissions.fromParticipantPreset(participantPreset)

            val chatPermission = ChatPermissions.fromParticipantPreset(participantPreset)

            // Display-name editing is always true on this path, whatever the preset says. The
            // first two arguments are positional and the rest are named.
            return ParticipantPermissions(
                true,
                participantPreset.permissions.showParticipantList,
                hostPermissions = hostPermission,
                pluginPermissions = pluginPermissions,
                pollPermissions = pollPermission,
                mediaPermissions = mediaPermission,
                chatPermission = chatPermission
            )
        }

    }

}
