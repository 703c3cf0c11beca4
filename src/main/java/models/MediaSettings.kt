/*
 * Holds a video quality string and frame rate, both required because neither has a default.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("io.dyte.core.network.models.VideoConfig")
data class VideoConfig(
    val quality: String,
    @JsonNames("frame_rate")
    val frameRate: Int,
)
