/*
 * Request body with a single token, which kotlinx.serialization and Gson both map to the JSON key
 * "token".
 */
package com.prirevel.app.model.register.verification.resend

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SignUpVerificationMethodSendRequest(
    @SerialName("token") @SerializedName("token") val token: String
    )
