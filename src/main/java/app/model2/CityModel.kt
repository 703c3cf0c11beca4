/*
 * Holds a city decoded from JSON, where any absent key falls back to zero or an empty string.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CityModel(
    @SerialName("id") val id: Int = 0,
    @SerialName("name") val name: String = "",
    @SerialName("slug") val slug: String = "",
    @SerialName("state_id") val stateId: Int = 0
)
