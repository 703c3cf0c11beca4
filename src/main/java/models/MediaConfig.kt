/*
 * Serializable pair of VideoConfig settings, one for video and one for screenshare.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either key is missing.
 */
@Serializable
@SerialName("io.dyte.core.network.models.MediaConfig")
data class MediaConfig (
    @SerialName("video") val video: VideoConfig,
    @SerialName("screenshare") val screenshare: VideoConfig
)
