package models

import kotlinx.serialization.Serializable

/**
 * Body of a plugin authorisation: the room and the participant asking.
 */
@Serializable
data class PluginAuthRequest(val roomName: String, val peerId: String)
