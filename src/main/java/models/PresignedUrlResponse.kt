/*
 * Serializable envelope whose single data field carries the presigned URL details.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.dyte.core.network.models.PresignedUrlResponse")
data class PresignedUrlResponse(
    val data: PresignedUrlData,
)
