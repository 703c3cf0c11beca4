/*
 * Builds three plugin-control flags from either preset shape. The wrapper path fails when its
 * permissions are absent and otherwise defaults each missing flag to false.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

data class PluginPermissions(
    val canClose: Boolean,
    val canStart: Boolean,
    val canEditAcl: Boolean
) {
    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): PluginPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                throw IllegalArgumentException("not sufficient data to build plugins permissions from v1 api")
            }
            val permissions = userPresetData.data.preset.permissions

            // A null plugins section makes all three flags false; for example, plugins absent
            // gives PluginPermissions(false, false, false).
            val canClose =permissions.plugins?.canClose ?: false
            val canStart = permissions.plugins?.canStart ?: false
            val canEditAcl = permissions.plugins?.canEditAcl ?: false

            return PluginPermissions(canClose, canStart, canEditAcl)
        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): PluginPermissions {
            // ACL editing is fixed to false on this path; only closing and starting come from the
            // preset.
            return PluginPermissions(
                participantPreset.permissions.plugins.canClose,
                participantPreset.permissions.plugins.canStart,
                false
            )

        }
    }
}
