/*
 * Describes one reward item from JSON, carrying progress counts, a percentage, a coin amount, a
 * claimed flag and identifying text.
 */
package com.prirevel.app.model.menu

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName

/**
 * Every field is nullable, so with Gson a key missing from the JSON leaves that field null; the
 * snake_case key amount_of_coin maps to amountOfCoin.
 */
data class RewardResponse(
	@SerialName("achieved") @SerializedName("achieved") val achieved: Int?,
	@SerialName("claimed") @SerializedName("claimed") val claimed: Boolean?,
	@SerialName("contentType") @SerializedName("contentType") val contentType: String?,
	@SerialName("id") @SerializedName("id") val id: Int?,
	@SerialName("amount_of_coin") @SerializedName("amount_of_coin") val amountOfCoin: Int?,
	@SerialName("percentage") @SerializedName("percentage") val percentage: Float?,
	@SerialName("slug") @SerializedName("slug") val slug: String?,
	@SerialName("title") @SerializedName("title") val title: String?,
	@SerialName("total") @SerializedName("total") val total: Int?,
	@SerialName("url") @SerializedName("url") val url: String?
)
