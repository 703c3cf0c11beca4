package models

import kotlinx.serialization.Serializable

/**
 * Wrapper for one iceServers array.
 */
@Serializable
data class IceServersWrapper(val iceServers: List<IceServerData>)
