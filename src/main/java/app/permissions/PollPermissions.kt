/*
 * Builds the three poll flags from one of two preset shapes. The v1 path rejects a payload missing
 * data, preset or permissions, while a missing polls block there just yields all three flags
 * false.
 */
package app.permissions

import models.ParticipantPreset
import models.UserPresetDataWrapper

/**
 * Poll flags: create, view and vote, built from either the v1 preset payload or a ParticipantPreset.
 */
data class PollPermissions(val canCreate: Boolean, val canView: Boolean, val canVote: Boolean) {

    companion object {
        fun fromPresetData(userPresetData: UserPresetDataWrapper): PollPermissions {
            if (userPresetData.data == null
                || userPresetData.data.preset == null
                || userPresetData.data.preset.permissions == null) {
                // A null at any of those three levels throws here rather than defaulting, so
                // callers must handle IllegalArgumentException.
                throw IllegalArgumentException("not sufficient data to build poll permissions from v1 api")
            }
            val polls = userPresetData.data.preset.permissions.polls

            return PollPermissions(polls?.canCreate ?: false, polls?.canView ?: false, polls?.canVote ?: false)
        }

        fun fromParticipantPreset(participantPreset: ParticipantPreset): PollPermissions {
            val polls = participantPreset.permissions.polls
            return PollPermissions(polls.canCreate, polls.canView, polls.canVote)
        }
    }
}
