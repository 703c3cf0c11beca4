/*
 * Holds a preset's moderation switches, waiting-room type and visibility flags, plus nested
 * plugin, poll, media and chat permission objects. Decoding accepts the snake_case keys as
 * alternatives to the property names.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * No parameter has a default, so decoding fails if any key is missing from the JSON object.
 */
@Serializable
@SerialName("io.dyte.core.network.models.ParticipantPresetPermission")
data class ParticipantPresetPermission(
    @JsonNames("accept_waiting_requests") val acceptWaitingRequests: Boolean,
    @JsonNames("disable_participant_audio") val disableParticipantAudio: Boolean,
    @JsonNames("disable_participant_screensharing") val disableParticipantScreenSharing: Boolean,
    @JsonNames("disable_participant_video") val disableParticipantVideo: Boolean,
    @JsonNames("kick_participant") val kickParticipant: Boolean,
    @JsonNames("pin_participant") val pinParticipant: Boolean,
    @JsonNames("can_record") val canRecord: Boolean,
    @JsonNames("waiting_room_type") val waitingRoomType: String,

    val plugins: ParticipantPluginPreset,
    val polls: ParticipantPollPreset,
    val media: ParticipantMediaPreset,
    val chat: ParticipantChatPreset,

    @JsonNames("hidden_participant") val hiddenParticipant: Boolean,
    @JsonNames("show_participant_list") val showParticipantList: Boolean
)
