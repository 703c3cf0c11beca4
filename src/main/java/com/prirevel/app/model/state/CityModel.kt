/*
 * Gson fills a city from JSON, and stateId links it to the state that owns it.
 */
package com.prirevel.app.model.state

import com.google.gson.annotations.SerializedName

class CityModel(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("slug") val slug: String,
    @field:SerializedName("state_id") val stateId: Int,
)
