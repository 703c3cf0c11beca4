/*
 * Gson fills a state and its nested cities from JSON; its data-class equality still compares each
 * CityModel by identity.
 */
package com.prirevel.app.model.state

import com.google.gson.annotations.SerializedName

data class StateModel(
    @field:SerializedName("cities") val cities: List<CityModel>,
    @field:SerializedName("country_id") val countryId: Int,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("slug") val slug: String,
)
