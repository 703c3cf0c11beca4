/*
 * Carries one boolean audio setting, read from or written to JSON through kotlinx.serialization.
 */
package app.user.audio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized form the same if the class is moved or renamed.
 */
@Serializable
@SerialName("com.prirevel.app.user.service.network.model.settings.AudioResponse")
class AudioResponse(
    @SerialName("audio") val audio: Boolean,
)
