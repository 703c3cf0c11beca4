/*
 * Describes one leaderboard entry: user id, name, image, profile link, rank and score. Gson reads
 * user_id and profile_url through SerializedName, and every field is nullable.
 */
package com.prirevel.app.model.leaderboard

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
class LeaderboardRank(
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("score")
    val score: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("profile_url")
    val profileUrl: String?
)
