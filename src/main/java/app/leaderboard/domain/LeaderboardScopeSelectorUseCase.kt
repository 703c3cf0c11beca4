package app.leaderboard.domain

import app.model2.IdLabelCheckable

/** Loads the leaderboard scopes, the one at selectedIndex checked. */
interface LeaderboardScopeSelectorUseCase {
    suspend operator fun invoke(selectedIndex: Int?): List<IdLabelCheckable>
}
