/*
 * Request body for posting an onboarding address: a skip flag plus nullable address, postcode,
 * city and state fields.
 */
package com.prirevel.app.model.onboarding.address

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys are set for both Gson and kotlinx.serialization; skip and address use their
 * property names.
 */
@Serializable
class OnboardingPostAddressRequest(
    @SerializedName("skip") val skip: Boolean,
    @SerializedName("address") val address: String?,
    @SerializedName("postcode") @SerialName("postcode") val postCode: String?,
    @SerializedName("city_id") @SerialName("city_id") val cityId: Int?,
    @SerializedName("state_id") @SerialName("state_id") val stateId: Int?,
)
