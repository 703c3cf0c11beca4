/*
 * One menu entry read from JSON by kotlinx.serialization or Gson, both using the same key names.
 */
package com.prirevel.app.model.menu

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only url has no default, so kotlinx.serialization needs the url key to be present, though its
 * value may be null.
 */
@Serializable
class LearnMenu(
	@SerialName("id") @SerializedName("id") val id: String = "",
	@SerialName("icon") @SerializedName("icon") val icon: String = "",
	@SerialName("label") @SerializedName("label") val label: String = "",
	@SerialName("url") @SerializedName("url") val url: String?,
	@SerialName("type") @SerializedName("type") val type: String? = null
)
