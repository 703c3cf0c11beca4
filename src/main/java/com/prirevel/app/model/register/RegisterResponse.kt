/*
 * Reads a registration reply whose token sits nested under user; both libraries map the same keys.
 */
package com.prirevel.app.model.register

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterResponse(
    @SerializedName("user")
    @SerialName("user")
    val user: User,
) {
    /**
     * With no default, kotlinx.serialization rejects a reply that lacks token.
     */
    @Serializable
    class User(
        @SerializedName("token")
        @SerialName("token")
        val token: String,
    )
}
