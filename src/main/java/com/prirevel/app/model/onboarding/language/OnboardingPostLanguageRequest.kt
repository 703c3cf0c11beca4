/*
 * Request body holding a skip flag and a numeric language id.
 */
package com.prirevel.app.model.onboarding.language

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets map to the same snake_case keys, so Gson and kotlinx.serialization write
 * identical JSON.
 */
@Serializable
class OnboardingPostLanguageRequest(
    @SerialName("skip")
    @SerializedName("skip")
    val skip: Boolean,
    @SerialName("language_id")
    @SerializedName("language_id")
    val languageId: Int,
)
