/*
 * Carries one mutable token, serialized under the key token by Gson or kotlinx.serialization.
 */
package com.prirevel.app.model.forgot

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class NewVerifCodeRequest (
    @SerialName("token")
    @SerializedName("token")
    var token:String = ""
)
