/*
 * Groups four optional strings for kotlinx serialization: auth token, client type, room name and
 * version.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each field defaults to null, so any subset of the keys may be present when decoding.
 */
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetRequestModel")
data class UserPresetRequestModel (
    @JsonNames("authToken") val authToken: String? = null,
    @JsonNames("clientType") val clientType: String? = null,
    @JsonNames("roomName") val roomName: String? = null,
    @JsonNames("version") val version: String? = null
)
