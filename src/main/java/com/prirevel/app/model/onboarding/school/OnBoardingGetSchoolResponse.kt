/*
 * Describes one school as four required JSON fields: fullname, numeric id, name and slug.
 */
package com.prirevel.app.model.onboarding.school

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each key is declared for both kotlinx.serialization and Gson, so either library maps the same
 * JSON.
 */
@Serializable
data class OnBoardingGetSchoolResponse(
    @SerialName("fullname")
    @SerializedName("fullname")
    val fullname: String,
    @SerialName("id")
    @SerializedName("id")
    val id: Int,
    @SerialName("name")
    @SerializedName("name")
    val name: String,
    @SerialName("slug")
    @SerializedName("slug")
    val slug: String
)
