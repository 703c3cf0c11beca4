package models

import kotlinx.serialization.Serializable

/**
 * The meeting server's answer to a plugin authorisation: data.token opens the plugin.
 */
@Serializable
data class PluginAuthResponse(val data: PluginAuthDataResponse)
