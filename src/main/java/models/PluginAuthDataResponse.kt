/*
 * Carries one token string, read from the JSON key named token.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.PluginAuthDataResponse")
data class PluginAuthDataResponse(
    val token: String
)
