/*
 * Wraps a UserPresetData payload with success and message fields; each defaults to null, so absent
 * JSON keys still decode.
 */
package models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * These JsonNames values equal the property names, so they add no alternate keys.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("io.dyte.core.network.models.UserPresetDataWrapper")
data class UserPresetDataWrapper(
	@JsonNames("success")
	val success: Boolean? = null,
	@JsonNames("message")
	val message: String? = null,
	@JsonNames("data")
	val data: UserPresetData? = null
)
