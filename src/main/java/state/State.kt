/*
 * Describes a state with its id, country id, name, slug and nested CityModel list, under the same
 * JSON keys for Gson and kotlinx.serialization, with only cities, id and name readable. As a data
 * class, its equals covers the city list, whose elements compare by reference since CityModel is a
 * plain class.
 */
package state

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.core.platform.state.state.StateModel")
data class StateModel(
    @field:SerializedName("cities")
    @SerialName("cities")
    private val cities: List<CityModel> = emptyList(),
    @field:SerializedName("country_id")
    @SerialName("country_id")
    private val countryId: Int = 0,
    @field:SerializedName("id")
    @SerialName("id")
    private val id: Int = 0,
    @field:SerializedName("name")
    @SerialName("name")
    private val name: String = "",
    @field:SerializedName("slug")
    @SerialName("slug")
    private val slug: String = ""
) {

    fun getCities(): List<CityModel> {
        return cities
    }

    fun getId(): Int {
        return id
    }

    fun getName(): String {
        return name
    }
}
