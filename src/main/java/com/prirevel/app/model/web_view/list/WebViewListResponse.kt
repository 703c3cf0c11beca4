/*
 * Holds ten string values read from one JSON object, each under a snake_case key, in an immutable
 * data class that either Gson or kotlinx.serialization can decode.
 */
package com.prirevel.app.model.web_view.list

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebViewListResponse(
    @SerialName("badges")
    @SerializedName("badges")
    val badges: String = "",
    @SerialName("leaderboard")
    @SerializedName("leaderboard")
    val leaderboard: String = "",
    @SerialName("report_card")
    @SerializedName("report_card")
    val reportCard: String = "",
    @SerialName("help_and_feedback")
    @SerializedName("help_and_feedback")
    val helpFeedback: String = "",
    @SerialName("purchase")
    @SerializedName("purchase")
    val purchase: String = "",
    @SerialName("profile")
    @SerializedName("profile")
    val profile: String = "",
    @SerialName("coin_reward")
    @SerializedName("coin_reward")
    val coinReward: String = "",
    @SerialName("battle")
    @SerializedName("battle")
    val battle: String = "",
    @SerialName("affiliate")
    @SerializedName("affiliate")
    val affiliate: String = "",
    @SerialName("ai_tutor")
    @SerializedName("ai_tutor")
    val aiTutor: String = ""
)
