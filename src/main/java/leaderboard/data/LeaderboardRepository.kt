package leaderboard.data

import com.prirevel.app.model.leaderboard.scope.LeaderboardScopeResponseItem
import leaderboard.model.LeaderboardResponse

/** The leaderboard of a scope and period, and the scopes it can be shown for. */
interface LeaderboardRepository {
    /** A null period leaves the period out of the request. */
    suspend fun getLeaderboard(scope: String, period: String?): LeaderboardResponse

    suspend fun getScopes(): List<LeaderboardScopeResponseItem>
}
