/*
 * Wraps the plugin list payload in a top-level data field for JSON decoding.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.MultiplePluginResponse")
data class MultiplePluginResponse(
    val data: MultiplePluginResponsePlugins
)
