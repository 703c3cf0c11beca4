/*
 * Serializable record holding three poll permission flags: create, vote and view.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * None of the three flags has a default, so decoding fails if any key is absent.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.ParticipantPollPreset")
data class ParticipantPollPreset(
    @JsonNames("can_create") val canCreate: Boolean,
    @JsonNames("can_vote") val canVote: Boolean,
    @JsonNames("can_view") val canView: Boolean
)
