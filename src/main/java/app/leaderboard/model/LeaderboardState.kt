package app.leaderboard.model

/**
 * What the leaderboard list shows: loading, the ranking, placeholders when fewer than five users
 * are ranked, or an error with an optional retry button.
 */
sealed class LeaderboardState {

    object Loading : LeaderboardState()

    class Content(
        val entries: List<LeaderboardEntryState>,
        val user: LeaderboardEntryState,
        val yearLabel: String,
    ) : LeaderboardState()

    class Placeholder(
        val entries: List<LeaderboardPlaceholderState>,
        val yearLabel: String,
        val userImageUrl: String,
    ) : LeaderboardState() {
        class LeaderboardPlaceholderState(val imageUrl: String)
    }

    class Error(
        val message: String,
        val code: Int? = null,
        val buttonLabel: String? = null,
    ) : LeaderboardState()
}
