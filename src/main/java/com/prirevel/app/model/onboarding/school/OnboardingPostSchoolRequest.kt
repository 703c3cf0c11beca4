/*
 * Carries a skip flag and an optional school id, serialized under the keys skip and school_id.
 */
package com.prirevel.app.model.onboarding.school

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * schoolId is nullable; as a plain class, not a data class, it gets no generated equals or copy.
 */
@Serializable
class OnboardingPostSchoolRequest(
    @SerialName("skip")
    @SerializedName("skip")
    val skip: Boolean,
    @SerialName("school_id")
    @SerializedName("school_id")
    val schoolId: Int?
)
