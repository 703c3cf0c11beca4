package app.goal.domain

import app.goal.GoalListItem
import app.goal.model.GoalItemResponse
import app.util.date.formatDayMonthYear
import goals.GoalRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parcel.GoalProgress

/** Loads a child's goals and maps them to list items; a goal at 100% or more counts as completed. */
class GoalListUseCase @Inject constructor(
    private val goalRepository: GoalRepository
) {
    suspend fun execute(userId: Int): List<GoalListItem> =
        withContext(Dispatchers.IO) { goalRepository.getAllGoals(userId) }.map { it.toListItem() }

    private fun GoalItemResponse.toListItem() = GoalListItem(
        id = id,
        icon = icon,
        title = title,
        targetDate = targetDate?.formatDayMonthYear().orEmpty(),
        targetScore = target,
        percentage = percentage,
        status = if (percentage >= 100) GoalListItem.GoalStatus.COMPLETED else GoalListItem.GoalStatus.ON_GOING,
        // A goal without a target date cannot be edited, as the edit form needs one.
        spec = targetDate?.let {
            GoalProgress(
                goalId = id,
                subjectId = subjectId,
                type = type,
                rank = rank,
                target = target,
                targetDate = it,
                icon = icon,
                reward = reward,
                currentPercentage = percentage
            )
        }
    )
}
