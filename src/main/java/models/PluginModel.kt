package models

import kotlinx.serialization.Serializable

/**
 * One plugin of the user's plugin list, from which the plugins controller builds its WebPlugin.
 */
@Serializable
data class PluginModel(
    val id: String,
    val name: String,
    val description: String,
    val picture: String,
    val enabled: Boolean,
    val staggered: Boolean,
    val baseUrl: String
)
