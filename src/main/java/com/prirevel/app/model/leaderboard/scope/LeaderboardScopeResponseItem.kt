/*
 * Holds one leaderboard scope entry, a title and a type string, read under the same JSON keys by
 * both Gson and kotlinx.serialization.
 */
package com.prirevel.app.model.leaderboard.scope

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LeaderboardScopeResponseItem(
    @SerializedName("title")
    @SerialName("title")
    val title: String,
    @SerializedName("type")
    @SerialName("type")
    val type: String
)
