/*
 * Lists four reward kinds: score, lives, streak and coins.
 */
package app.reminders

enum class RewardType {
    SCORE,
    LIVES,
    STREAK,
    COINS
}
