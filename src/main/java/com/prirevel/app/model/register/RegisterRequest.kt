/*
 * Holds a registration payload; each field carries both Gson and kotlinx.serialization names, so
 * either library writes the same JSON keys, such as device_id.
 */
package com.prirevel.app.model.register

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterRequest(
    @SerializedName("fullname")
    @SerialName("fullname")
    val fullname: String = "",
    @SerializedName("password")
    @SerialName("password")
    val password: String = "",
    @SerializedName("username")
    @SerialName("username")
    val username: String = "",
    @SerializedName("device_id")
    @SerialName("device_id")
    val deviceId: String = "",
    @SerializedName("account")
    @SerialName("account")
    val account: String = STUDENT,
) {

    /**
     * Values for account, which defaults to STUDENT when none is given.
     */
    companion object {
        const val STUDENT = "student"
        const val PARENT = "parent"
    }
}
