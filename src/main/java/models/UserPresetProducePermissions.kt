/*
 * Holds produce permissions: video and screenshare use UserPresetVideoPermissions, while audio is
 * a plain Boolean.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field defaults to null, so JSON lacking any of these keys still decodes.
 */
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetProducePermissions")
data class UserPresetProducePermissions (
    @JsonNames("video") val video: UserPresetVideoPermissions? = null,
    @JsonNames("audio") val audio: Boolean? = null,
    @JsonNames("screenshare") val screenshare: UserPresetVideoPermissions? = null
)
