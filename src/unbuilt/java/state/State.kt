package state

import b8.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON fall back to these defaults, so a state without "cities" decodes to an
 * empty list instead of failing.
 */
@Serializable
@SerialName("com.prirevel.core.platform.state.state.StateModel")
data class StateModel(
    @field:c_2("cities")
    @SerialName("cities")
    private val cities: List<CityModel> = emptyList(),
    @field:c_2("country_id")
    @SerialName("country_id")
    private val countryId: Int = 0,
    @field:c_2("id")
    @SerialName("id")
    private val id: Int = 0,
    @field:c_2("name")
    @SerialName("name")
    private val name: String = "",
    @field:c_2("slug")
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
