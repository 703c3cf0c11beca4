/*
 * Holds one year entry, an integer id and a name, read from the same JSON keys by both
 * kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.onboarding.year

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetYearResponse(

    @SerialName("id") @SerializedName("id") val id: Int,
    @SerialName("name") @SerializedName("name") val name: String,
)
