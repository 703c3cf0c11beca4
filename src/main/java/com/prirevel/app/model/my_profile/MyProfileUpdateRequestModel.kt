/*
 * Builds a profile update body: name, fullname and the state, city and school ids are required,
 * while phone, dob and address may be null.
 */
package com.prirevel.app.model.my_profile

import com.google.gson.annotations.SerializedName

class MyProfileUpdateRequestModel(
    @SerializedName("name") val name: String,
    @SerializedName("fullname") val fullname: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("state_id") val stateId: Int,
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("school_id") val schoolId: Int
)
