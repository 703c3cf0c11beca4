/*
 * Carries the decoded list of PluginModel entries nested under the response's data field.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.MultiplePluginResponsePlugins")
data class MultiplePluginResponsePlugins(
    val plugins: List<PluginModel>
)
