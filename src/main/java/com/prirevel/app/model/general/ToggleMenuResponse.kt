/*
 * Pairs a string key with a boolean flag; every property defaults to an empty string or false.
 */
package com.prirevel.app.model.general

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class ToggleMenuResponse(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("value")
    val value: Boolean = false,
)
