package com.prirevel.app.model.state

import p7.c_2

/**
 * Plain class, not data: cities compare equal only as the same instance.
 */
class CityModel(
    @field:c_2("id") val id: Int,
    @field:c_2("name") val name: String,
    @field:c_2("slug") val slug: String,
    @field:c_2("state_id") val stateId: Int,
)
