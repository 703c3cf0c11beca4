/*
 * Holds one school's record for kotlinx.serialization. Snake_case keys such as address_1 and
 * city_id map onto camelCase properties, and the other keys match their property names. Every
 * property has a default, so a missing key decodes to an empty string or zero.
 */
package app.model2

import kotlinx.serialization.SerialName

/**
 * The class-level SerialName sets only the type name used in polymorphic encoding; field keys are
 * set on each property.
 */
@kotlinx.serialization.Serializable
@SerialName("org.prirevel.shared.model.SchoolModel")
data class SchoolModel constructor(
    @SerialName("address_1")
        val address1: String = "",
    @SerialName("address_2")
    val address2 : String = "",
    @SerialName("city_id")
    val cityId: Int = 0,
    val code :String = "",
    @SerialName("coordinate_x")
    val coordinateX : String = "",
    @SerialName("coordinate_y")
    val coordinateY: String = "",
    @SerialName("country_id")
    val countryId :Int = 0,
    @SerialName("district_id")
    val districtId :Int = 0,
    val email :String = "",
    val fax :String = "",
    val fullname :String = "",
    val id :Int =0,
    val mobile :String = "",
    val name :String = "",
    val phone :String = "",
    val postcode :String = "",
    val slug :String = "",
    @SerialName("state_id")
    val stateId :Int = 0,
    val type :String = ""
)
