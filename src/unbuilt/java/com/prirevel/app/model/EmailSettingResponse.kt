/*
 * Decodes a reply holding a message and a User, with matching Gson and kotlinx.serialization
 * names.
 */
package com.prirevel.app.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ns.User

/**
 * kotlinx.serialization fills absent keys from these defaults.
 */
@Serializable
data class EmailSettingResponse(
    @SerializedName("message")
    @SerialName("message")
    val message: String = "",
    @SerializedName("user")
    @SerialName("user")
    val user: User = User(),
)
