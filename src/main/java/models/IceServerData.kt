/*
 * Serializable ICE server entry whose optional credential fields default to null.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class IceServerData(
    val url: String,
    val username: String? = null,
    val credential: String? = null,
    val credentialType: String? = null,
)
