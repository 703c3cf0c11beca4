/*
 * Builds the four goal types offered to a user: score, quiz and streak each list the user's
 * subjects as sub-targets, and rank lists a fixed set of four leaderboard scopes. The invoke entry
 * point loads subjects from the repository on the IO dispatcher and maps them to sub-target items.
 * It then assembles the menu, resolving every label through the resource provider.
 */
package app.goal.usecase

import javax.inject.Inject

import app.menu.NavItem
import app.resources.ResourceProvider
import app.resources2.StringIds
import goals.GoalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGoalTypeUseCase @Inject constructor(
    private val goalRepository: GoalRepository,
    private val resourceService: ResourceProvider
) {
    suspend operator fun invoke(userId: Int): List<NavItem> {

        // Only the repository read runs on Dispatchers.IO; mapping and string lookups continue on
        // the caller's context after withContext returns.
        val subjects = withContext(Dispatchers.IO) {
            goalRepository.getAllSubjects(userId)
        }
            .map {
                NavItem.SubTarget(
                    id = it.id.toString(),
                    label = it.name
                )
            }

        return buildGoalTypes(subjects)
    }

    private fun buildGoalTypes(
        subjects: List<NavItem.SubTarget>
    ): List<NavItem> {

        // Order is fixed as score, quiz, streak, rank, and the three subject-based entries share
        // the same subjects list. A user with no subjects gets empty sections there, not missing
        // entries.
        return listOf(
            NavItem(
                "score",
                resourceService.getString(StringIds.goalTypeScore),
                NavItem.Section(
                    resourceService.getString(StringIds.subjectSectionTitle),
                    subjects,
                    NavItem.Section.SubTargetType.SUBJECT
                ),
                NavItem.NavType.SCORE
            ),
            NavItem(
                "quiz",
                resourceService.getString(StringIds.goalTypeQuiz),
                NavItem.Section(
                    resourceService.getString(StringIds.subjectSectionTitle),
                    subjects,
                    NavItem.Section.SubTargetType.SUBJECT
                ),
                NavItem.NavType.QUIZ
            ),
            NavItem(
                "streak",
                resourceService.getString(StringIds.goalTypeStreak),
                NavItem.Section(
                    resourceService.getString(StringIds.subjectSectionTitle),
                    subjects,
                    NavItem.Section.SubTargetType.SUBJECT
                ),
                NavItem.NavType.STREAK
            ),
            buildRankType()
        )
    }

    private fun buildRankType(): NavItem {
        // These ids are fixed strings rather than repository data; a rank goal sends the chosen
        // one as its rank field.
        val leaderboards = listOf(
            NavItem.SubTarget(id = "country", label = resourceService.getString(StringIds.leaderboardCountry)),
            NavItem.SubTarget(id = "state", label = resourceService.getString(StringIds.leaderboardState)),
            NavItem.SubTarget(id = "city", label = resourceService.getString(StringIds.leaderboardCity)),
            NavItem.SubTarget(id = "school", label = resourceService.getString(StringIds.leaderboardSchool))
        )

        return NavItem(
            "rank",
            resourceService.getString(StringIds.goalTypeRank),
            NavItem.Section(
                resourceService.getString(StringIds.leaderboardSectionTitle),
                leaderboards,
                NavItem.Section.SubTargetType.LEADERBOARD
            ),
            NavItem.NavType.RANK
        )
    }
}
