package leaderboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Every field is required in the payload but may be null.
@Serializable
@SerialName("org.prirevel.leaderboard.api.datamodel.LeaderboardResponse")
class LeaderboardResponse(
    val ranks: Rank?,
    val title: String?,
    @SerialName("year_name") val yearName: String?
) {

    @Serializable
    @SerialName("org.prirevel.leaderboard.api.datamodel.LeaderboardResponse.Rank")
    class Rank(
        val list: List<LeaderboardRank>?,
        val currentUser: LeaderboardRank?
    )
}
