/*
 * Groups three lists of LearnMenu entries from one JSON response, under the keys learn, extra and
 * menu.
 */
package com.prirevel.app.model.menu

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Each list defaults to empty when its key is absent under kotlinx.serialization.
 */
@Serializable
class LearnResponse(
	@SerialName("learn") @SerializedName("learn") val learn: List<LearnMenu> = emptyList(),
	@SerialName("extra") @SerializedName("extra") val extra: List<LearnMenu> = emptyList(),
	@SerialName("menu") @SerializedName("menu") val menu: List<LearnMenu> = emptyList()
)
