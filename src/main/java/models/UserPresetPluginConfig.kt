/*
 * A serializable type with no properties, which encodes as an empty JSON object.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.UserPresetPluginConfig")
class UserPresetPluginConfig
