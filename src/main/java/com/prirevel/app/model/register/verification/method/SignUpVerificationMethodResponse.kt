/*
 * Reply model pairing a required message string with a nested user object; neither field is
 * nullable.
 */
package com.prirevel.app.model.register.verification.method

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SignUpVerificationMethodResponse(
    @SerializedName("user")
    val user: User,
    @SerializedName("message")
    val message: String,
) {
    /**
     * Wraps only the token, read from inside the JSON user key.
     */
    @Serializable
    class User(
        @SerializedName("token")
        val token: String,
    )
}
