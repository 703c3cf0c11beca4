package app.leaderboard.model

/**
 * Period of the leaderboard; id is the "period" query value of api/v3/leaderboard/new.
 */
enum class LeaderboardOption(val id: String) {
    MONTHLY("monthly"),
    ALL_TIME("all_time"),
}
