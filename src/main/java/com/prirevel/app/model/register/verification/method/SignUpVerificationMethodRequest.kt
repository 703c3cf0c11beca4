/*
 * Request body for choosing a sign-up verification method: token and type are required, while
 * phone and email default to null.
 */
package com.prirevel.app.model.register.verification.method

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SignUpVerificationMethodRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
)
