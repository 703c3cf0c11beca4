/*
 * Request body that carries a token, an optional username, and a new password entered twice for
 * confirmation.
 */
package com.prirevel.app.model.forgot

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has matching kotlinx and Gson key names, so either serializer writes the same JSON.
 */
@Serializable
class ChangePasswordRequest(
    @SerialName("token")
    @SerializedName("token")
    var token: String = "",
    @SerialName("username")
    @SerializedName("username")
    var username: String? = null,
    @SerialName("password")
    @SerializedName("password")
    var password: String = "",
    @SerialName("password_confirmation")
    @SerializedName("password_confirmation")
    var passwordConfirmation: String = "",
)
