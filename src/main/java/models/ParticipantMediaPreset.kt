/*
 * Bundles the video, audio and screenshare MediaPreset values into one serializable record.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.ParticipantMediaPreset")
data class ParticipantMediaPreset(val video: MediaPreset, val audio: MediaPreset, val screenshare: MediaPreset)
