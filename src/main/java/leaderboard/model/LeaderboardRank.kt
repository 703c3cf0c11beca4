package leaderboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Every field is required in the payload but may be null.
@Serializable
@SerialName("org.prirevel.leaderboard.api.datamodel.LeaderboardRank")
class LeaderboardRank(
    val image: String?,
    val name: String?,
    val rank: Int?,
    val score: Int?,
    @SerialName("user_id") val userId: Int?,
    @SerialName("profile_url") val profileUrl: String?
)
