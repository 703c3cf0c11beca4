/*
 * Decodes a rank value, which is 0 when the key is absent.
 */
package app.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RankResponse(
    @SerialName("rank")
    val rank: Int? = 0
)
