package models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The preset's permissions (v1 user preset): what the participant may produce, say in chat, do with
 * plugins and polls, and which host actions are open to them. Missing keys decode as null, which
 * the permission builders read as not allowed.
 */
@Serializable
data class UserPresetPermissionsModel(
    @JsonNames("accept_waiting_requests") val acceptWaitingRequests: Boolean? = null,
    @JsonNames("accept_present_requests") val acceptPresentRequests: Boolean? = null,
    @JsonNames("can_edit_display_name") val canEditDisplayName: Boolean? = null,
    @JsonNames("show_participant_list") val showParticipantList: Boolean? = null,
    @JsonNames("can_present") val canPresent: Boolean? = null,
    @JsonNames("view_type") val viewType: String? = null,
    @JsonNames("disable_participant_audio") val canDisableParticipantAudio: Boolean? = null,
    @JsonNames("disable_participant_video") val canDisableParticipantVideo: Boolean? = null,
    @JsonNames("kick_participant") val kickParticipant: Boolean? = null,
    @JsonNames("pin_participant") val pinParticipant: Boolean? = null,
    @JsonNames("can_record") val canRecord: Boolean? = null,
    @JsonNames("waiting_room_type") val waitingRoomType: WaitingRoomType? = null,
    @JsonNames("produce") val produce: UserPresetProducePermissions? = null,
    @JsonNames("chat") val chat: UserPresetChatPermissionProps? = null,
    @JsonNames("plugins") val plugins: UserPresetPluginPermissions? = null,
    @JsonNames("polls") val polls: UserPresetPollsPermissions? = null
)
