/*
 * Implements LeaderboardRepository by delegating each call to LeaderboardAPIService inside
 * runSafely and then calling unwrap. Callers therefore receive the payload type itself rather than
 * the SimpleResponse wrapper.
 */
package app.leaderboard.service

import leaderboard.data.LeaderboardRepository
import com.prirevel.app.model.leaderboard.scope.LeaderboardScopeResponseItem
import app.network3.RepositoryScope
import networking.runSafely
import networking.unwrap
import leaderboard.model.LeaderboardResponse
import javax.inject.Inject

class LeaderboardRepositoryImpl @Inject constructor(private val leaderboardAPIService: LeaderboardAPIService) :
    LeaderboardRepository, RepositoryScope {


    /**
     * Scope and period are passed through unchanged, so a null period reaches the service as null.
     */
    override suspend fun getLeaderboard(scope: String, period: String?): LeaderboardResponse {
        return runSafely {
            leaderboardAPIService.getLeaderboard(scope = scope, period = period)
        }.unwrap()
    }

    override suspend fun getScopes(): List<LeaderboardScopeResponseItem> {
        return runSafely {
            leaderboardAPIService.getScope()
        }.unwrap()
    }
}
