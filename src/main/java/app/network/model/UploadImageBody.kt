/*
 * Request body with one required image string, serialized under the key image.
 */
package app.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadImageBody(
    @SerialName("image")
    val image: String
)
