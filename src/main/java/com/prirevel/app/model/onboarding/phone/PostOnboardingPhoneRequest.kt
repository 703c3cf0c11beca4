/*
 * Request body holding a skip flag and a phone string.
 */
package com.prirevel.app.model.onboarding.phone

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The phone field is non-null, so a request that sets skip still has to supply some string.
 */
@Serializable
class PostOnboardingPhoneRequest(
    @SerialName("skip")
    @SerializedName("skip")
    val skip: Boolean,
    @SerialName("phone")
    @SerializedName("phone")
    val phone: String,
)
