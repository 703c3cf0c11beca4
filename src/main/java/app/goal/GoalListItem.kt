/*
 * Holds one goal's list-row data: display text, target score, percentage, ongoing-or-completed
 * status and optional progress.
 */
package app.goal

import parcel.GoalProgress

data class GoalListItem(
    val id: Int,
    val icon: String,
    val title: String,
    val targetDate: String,
    val targetScore: Int,
    val percentage: Int,
    val status: GoalStatus,
    val spec: GoalProgress?
) {

    enum class GoalStatus {
        ON_GOING,
        COMPLETED
    }
}
