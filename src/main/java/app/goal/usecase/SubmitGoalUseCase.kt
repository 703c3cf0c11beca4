/*
 * Saves a new or edited goal from the selections held in the payment dialog view model, doing all
 * of the work on the IO dispatcher. It picks the goal type by index, then the selected detail
 * section, then the sub-target at count. Depending on whether that section lists subjects or
 * leaderboards, it fills subjectId or rank. A null goalId is passed through as the request id
 * unchanged.
 */
package app.goal.usecase

import javax.inject.Inject

import app.goal.edit.PaymentDialogViewModel
import app.goal.model.GoalSaveRequest
import app.menu.NavItem
import goals.GoalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitGoalUseCase @Inject constructor(
    private val goalRepository: GoalRepository
) {
    suspend operator fun invoke(
        userId: Int,
        goalId: Int?,
        viewModel: PaymentDialogViewModel
    ) {
        withContext(Dispatchers.IO) {

            val navItem = viewModel.items[viewModel.index]

            // With no detail selected, this throws IllegalStateException with "Invalid Target" and
            // nothing is posted.
            val detail =
                viewModel.selectedItemDetail
                    ?: error("Invalid Target")

            val sub =
                detail.item[viewModel.count]

            val request =
                GoalSaveRequest(
                    type = navItem.id,
                    subjectId =
                        if (detail.subTargetType == NavItem.Section.SubTargetType.SUBJECT)
                            sub.id.toInt()
                        else
                            null,
                    reward = viewModel.reward,
                    target = viewModel.target.toInt(),
                    targetDate = viewModel.targetDate,
                    rank =
                        if (detail.subTargetType == NavItem.Section.SubTargetType.LEADERBOARD)
                            sub.id
                        else
                            null,
                    icon = viewModel.icon,
                    id = goalId
                )

            goalRepository.postGoal(userId, request)
        }
    }
}
