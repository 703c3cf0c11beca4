package app.leaderboard.model

/**
 * One ranked user as the leaderboard shows it; score and position are null for a user who is not
 * ranked, and profileUrl is the page the row opens.
 */
data class LeaderboardEntryState(
    val imageUrl: String,
    val profileUrl: String,
    val score: Int?,
    val position: Int?,
    val name: String,
    val isPlus: Boolean,
)
