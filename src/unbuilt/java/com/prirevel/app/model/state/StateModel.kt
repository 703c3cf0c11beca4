package com.prirevel.app.model.state

import p7.c_2

/**
 * Data-class equality checks cities too, whose elements match only by instance.
 */
data class StateModel(
    @field:c_2("cities") val cities: List<CityModel>,
    @field:c_2("country_id") val countryId: Int,
    @field:c_2("id") val id: Int,
    @field:c_2("name") val name: String,
    @field:c_2("slug") val slug: String,
)
