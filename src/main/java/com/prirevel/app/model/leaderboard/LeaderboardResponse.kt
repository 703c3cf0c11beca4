/*
 * Holds a titled leaderboard of LeaderboardRank entries with a year label; the list, title and
 * label may each be null.
 */
package com.prirevel.app.model.leaderboard

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
class LeaderboardResponse(
    @SerializedName("ranks")
    val ranks: List<LeaderboardRank>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("year_name")
    val yearName: String?
)
