/*
 * Describes one school under its JSON keys: ids for itself and its city, district, state and
 * country, contacts, a two-line address with postcode, coordinates held as strings, plus names,
 * code, slug and type.
 */
package com.prirevel.app.model.school

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two schools are equal only when every field matches, not just id.
 */
data class SchoolModel(
    @SerializedName("address_1") val address1: String,
    @SerializedName("address_2") val address2: String,
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("code") val code: String,
    @SerializedName("coordinate_x") val coordinateX: String,
    @SerializedName("coordinate_y") val coordinateY: String,
    @SerializedName("country_id") val countryId: Int,
    @SerializedName("district_id") val districtId: Int,
    @SerializedName("email") val email: String,
    @SerializedName("fax") val fax: String,
    @SerializedName("fullname") val fullname: String,
    @SerializedName("id") val id: Int,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("postcode") val postcode: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("state_id") val stateId: Int,
    @SerializedName("type") val type: String
)
