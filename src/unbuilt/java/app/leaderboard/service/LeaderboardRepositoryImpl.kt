package app.leaderboard.service

import repository.LeaderboardRepository
import scopes.LeaderboardScopeResponseItem
import app.network3.RepositoryScope
import networking.runSafely
import networking.unwrap
import leaderboard.model.LeaderboardResponse

class LeaderboardRepositoryImpl(private val leaderboardAPIService: LeaderboardAPIService) :
    LeaderboardRepository, RepositoryScope {


    override suspend fun getLeaderboard(scope: String, period: String): LeaderboardResponse {
        // runSafely and unwrap turn the SimpleResponse into its LeaderboardResponse payload, so
        // callers never see the wrapper.
        return runSafely {
            leaderboardAPIService.getLeaderboard(scope = scope, period = period)
        }.unwrap()
    }

    /**
     * Same wrapping as getLeaderboard, returning the scope list itself.
     */
    override suspend fun getScope(): List<LeaderboardScopeResponseItem> {
        return runSafely {
            leaderboardAPIService.getScope()
        }.unwrap()
    }
}
