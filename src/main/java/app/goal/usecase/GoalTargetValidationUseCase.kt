/*
 * Prepares and checks the numeric target a user types for a goal. getValidationSpec comes first:
 * it fetches the latest value for the goal and sub-goal, then pairs it with a hint and a localized
 * "current value" label suited to the goal type. validate then takes the typed text and that spec.
 * It rejects non-numbers and accepts any number when there is no current value. Otherwise score,
 * quiz and streak need a target above the current value, while rank accepts any number.
 */
package app.goal.usecase

import javax.inject.Inject

import app.menu.NavItem
import app.menu.NavItem.NavType.QUIZ
import app.menu.NavItem.NavType.RANK
import app.menu.NavItem.NavType.SCORE
import app.menu.NavItem.NavType.STREAK
import app.resources.ResourceProvider
import app.resources2.PluralsRes
import app.resources2.StringIds
import goals.GoalRepository

class GoalTargetValidationUseCase @Inject constructor(
        private val resourceService: ResourceProvider,
        private val goalRepository: GoalRepository
) {

    /**
     * A null currentValue means no earlier value exists, which makes validate accept any parsable
     * number.
     */
    class ValidationSpec(
        val currentValue: Int?,
        val message: String?,
        val currentValueMessage: String?
    )

    class ValidationResult(
        val isValid: Boolean,
        val message: String?
    )

    suspend fun getValidationSpec(
        type: NavItem.NavType,
        id: String,
        userId: Int,
        subGoalId: String?
    ): ValidationSpec {

        /**
         * For non-rank types subGoalId is parsed as a subject id (non-numeric gives null); for
         * rank it passes unchanged as the leaderboard id. Example: QUIZ with "12" gives subjectId
         * 12 and leaderBoardId null; RANK with "city" gives null and "city".
         */
        val subjectId = if (type != RANK) subGoalId?.toIntOrNull() else null
        val leaderBoardId = subGoalId.takeIf { type == RANK }

        val latestScore = goalRepository.getLatestScore(
            userId, id, subjectId, leaderBoardId
        ).latestScore

        return when (type) {

            SCORE ->
                ValidationSpec(
                    currentValue = latestScore,
                    message = resourceService.getString(StringIds.scoreTargetMessage),
                    currentValueMessage = latestScore
                        ?.let { "${resourceService.getString(StringIds.currentScorePrefix)} $it" }
                )

            QUIZ ->
                ValidationSpec(
                    currentValue = latestScore,
                    message = resourceService.getString(StringIds.quizTargetMessage),
                    currentValueMessage = latestScore
                        ?.let { "${resourceService.getString(StringIds.currentQuizPrefix)} $it" }
                )

            STREAK ->
                ValidationSpec(
                    currentValue = latestScore,
                    message = resourceService.getString(StringIds.streakTargetMessage),
                    currentValueMessage = latestScore
                        ?.let {
                            // 1. Get the plural text
                            val pluralText = resourceService.getQuantityString2(
                                PluralsRes.streakCount,
                                it,  // Pass the quantity for correct plural selection
                                it   // Pass the quantity for substitution
                            )

                            // 2. Get the generic string prefix
                            val prefix = resourceService.getString(StringIds.currentStreakPrefix)

                            // 3. Combine them with a space
                            "$prefix $pluralText"
                        }
                )

            RANK -> {
                // A rank of 0 is shown as the rankZeroLabel text instead of the number, while
                // currentValue still keeps 0 for validation.
                val displayScore = when {
                    latestScore == null -> null
                    latestScore == 0 ->
                        resourceService.getString(StringIds.rankZeroLabel)
                    else -> latestScore
                }

                ValidationSpec(
                    currentValue = latestScore,
                    message = null,
                    currentValueMessage = displayScore
                        ?.let { "${resourceService.getString(StringIds.currentRankPrefix)} $it" }
                )
            }
        }
    }

    fun validate(
        type: NavItem.NavType,
        value: String,
        spec: ValidationSpec
    ): ValidationResult {

        // Parsing does not trim, so "abc" or " 5" both return invalid with the invalid-number
        // message.
        val intValue = value.toIntOrNull()
            ?: return ValidationResult(
                false,
                resourceService.getString(StringIds.invalidNumberError)
            )

        val current = spec.currentValue
            ?: return ValidationResult(true, null)

        return when (type) {

            // The comparison is strict: with current 80, a target of 80 fails and 81 passes. The
            // too-low message is attached whether or not the result is valid, so isValid decides
            // what to show.
            SCORE,
            QUIZ,
            STREAK ->
                ValidationResult(
                    intValue > current,
                    resourceService.getString(StringIds.targetTooLowError)
                )

            // Rank targets are not compared with the current rank.
            RANK ->
                ValidationResult(true, null)
        }
    }
}
