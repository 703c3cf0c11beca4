/*
 * Holds one integer user id, defaulting to 0, serialized as user_id by both Gson and
 * kotlinx.serialization.
 */
package com.prirevel.app.model.parent.login_as_children

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginAsChildRequest(
    @SerializedName("user_id")
    @SerialName("user_id")
    val userId: Int = 0
)
