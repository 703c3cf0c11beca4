/*
 * Fetches the leaderboard and the list of leaderboard scopes over HTTP with the Ktor client taken
 * from the injected holder, reading each response body as a SimpleResponse. Both calls build a
 * query map, hand it to URLParams inside the request block, and allow up to 60 seconds for the
 * request.
 */
package app.leaderboard.service

import app.network3.ApiClientHolder
import app.network.response.SimpleResponse

import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get

import networking.URLParams

import leaderboard.model.LeaderboardResponse

import com.prirevel.app.model.leaderboard.scope.LeaderboardScopeResponseItem
import javax.inject.Inject

class LeaderboardAPIService @Inject constructor(private val networkService: ApiClientHolder) {
    suspend fun getLeaderboard(scope: String, period: String?): SimpleResponse<LeaderboardResponse> {
        // The map's values are nullable because period may be null.
        val queryParams = mapOf("scope" to scope, "period" to period)
        return networkService.getClient().get("api/v3/leaderboard/new") {
            URLParams(queryParams)
            timeout {
                requestTimeoutMillis = 60_000
            }
        }.body()
    }

    suspend fun getScope(): SimpleResponse<List<LeaderboardScopeResponseItem>> {
        // The scopes request takes no query values, so an empty map is passed.
        val queryParams = emptyMap<String, String>()
        return networkService.getClient().get("api/v3/leaderboard/scopes") {
            URLParams(queryParams)
            timeout {
                requestTimeoutMillis = 60_000
            }
        }.body()
    }

}
