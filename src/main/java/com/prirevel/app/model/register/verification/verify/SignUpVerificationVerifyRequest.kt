/*
 * Request body that pairs a token with a code, mapped to the JSON keys "token" and "code" by both
 * kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.register.verification.verify

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SignUpVerificationVerifyRequest(
    @SerialName("token") @SerializedName("token") val token: String,
    @SerialName("code") @SerializedName("code") val code: String
)
