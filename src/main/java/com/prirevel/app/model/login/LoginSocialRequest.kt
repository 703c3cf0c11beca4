/*
 * Carries the email, name, token, image and device id for a social login call, with deviceId
 * written as device_id.
 */
package com.prirevel.app.model.login

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is mutable and defaults to an empty string, so an instance can be built blank and
 * filled in later.
 */
@Serializable
class LoginSocialRequest(
    @SerializedName("email")
    @SerialName("email")
    var email: String = "",
    @SerializedName("name")
    @SerialName("name")
    var name: String = "",
    @SerializedName("token")
    @SerialName("token")
    var token: String = "",
    @SerializedName("image")
    @SerialName("image")
    var image: String = "",
    @SerializedName("device_id")
    @SerialName("device_id")
    var deviceId: String = ""
)
