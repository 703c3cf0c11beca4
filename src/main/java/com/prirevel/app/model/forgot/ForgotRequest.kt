/*
 * Request body that holds a type, a phone and an email, all nullable, with Gson key names that
 * match the property names.
 */
package com.prirevel.app.model.forgot

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class ForgotRequest (
    @SerializedName("type")
    var type:String? ="",
    @SerializedName("phone")
    var phone:String ?="",
    @SerializedName("email")
    var email:String?=""
)
