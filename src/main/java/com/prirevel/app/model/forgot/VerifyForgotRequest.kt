/*
 * Carries a mutable token and code, both defaulting to empty, serialized under matching keys by
 * either JSON library.
 */
package com.prirevel.app.model.forgot

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class VerifyForgotRequest (
    @SerialName("token")
    @SerializedName("token")
    var token:String = "",
    @SerialName("code")
    @SerializedName("code")
    var code:String = ""
)
