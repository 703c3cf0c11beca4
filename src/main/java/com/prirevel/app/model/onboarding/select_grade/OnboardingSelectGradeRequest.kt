/*
 * Carries a dob and a year_id, both as strings, serialized under those keys.
 */
package com.prirevel.app.model.onboarding.select_grade

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * yearId is a String even though its key names an id, so any date or number formatting must happen
 * before construction.
 */
@Serializable
class OnboardingSelectGradeRequest(
    @SerialName("dob")
    @SerializedName("dob")
    val dob: String,
    @SerialName("year_id")
    @SerializedName("year_id")
    val yearId: String
)
