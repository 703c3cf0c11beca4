package app.leaderboard.domain

import app.leaderboard.model.LeaderboardState

/** Loads the leaderboard of one scope and period. */
interface LeaderboardStateUseCase {
    suspend operator fun invoke(scopeSelection: String, scopeLabel: String, yearName: String?): LeaderboardState
}
