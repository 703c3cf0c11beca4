/*
 * Carries the email, password and device id for a login call; both Gson and kotlinx.serialization
 * map deviceId to the device_id key.
 */
package com.prirevel.app.model.login

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginRequest(
    @SerializedName("email")
    @SerialName("email")
    var email: String = "",
    @SerializedName("password")
    @SerialName("password")
    var password: String = "",
    @SerializedName("device_id")
    @SerialName("device_id")
    var deviceId: String = ""
)
