/*
 * Response model holding a message and a nested user object whose only field is a token.
 * kotlinx.serialization and Gson use the same JSON names.
 */
package com.prirevel.app.model.register.verification.resend

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SignUpVerificationMethodSendResponse(
    @SerialName("user") @SerializedName("user") val user: User,
    @SerialName("message") @SerializedName("message") val message: String
) {
    @Serializable
    class User(
        @SerialName("token") @SerializedName("token") val token: String
    )
}
