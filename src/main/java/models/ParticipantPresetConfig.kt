/*
 * Holds a participant preset's view type, media settings, video stream limits and screen-share
 * cap, decoded from JSON with kotlinx.serialization.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.ParticipantPresetConfig")
data class ParticipantPresetConfig(
    @JsonNames("view_type") val viewType: String,
    val media: MediaConfig,

    @JsonNames("max_video_streams") val streamsConfig: VideoStreamConfig,
    @JsonNames("max_screenshare_count") val maxScreenShareCount: Int,
)
