/*
 * Maps the repository's leaderboard scopes into checkable id/label items for a selector. At most
 * one item is checked, chosen by its position in the list.
 */
package leaderboard.usecase

import javax.inject.Inject

import app.model2.IdLabel
import app.model2.IdLabelCheckable
import app.leaderboard.domain.LeaderboardScopeSelectorUseCase
import leaderboard.data.LeaderboardRepository
import com.prirevel.app.model.leaderboard.scope.LeaderboardScopeResponseItem

class GetLeaderboardScopeSelectorUseCaseImpl @Inject constructor(private val leaderboardRepository: LeaderboardRepository) :
    LeaderboardScopeSelectorUseCase {

    /**
     * Each scope's type becomes the id and its title the label. If selectedIndex is null or
     * outside the list, no item is checked; with three scopes, index 1 checks only the second.
     */
    override suspend operator fun invoke(selectedIndex: Int?): List<IdLabelCheckable> =
        leaderboardRepository.getScopes().mapIndexed { index: Int, response: LeaderboardScopeResponseItem ->
            IdLabelCheckable(
                idLabel = IdLabel(
                    id = response.type,
                    label = response.title
                ),
                isChecked = selectedIndex != null && selectedIndex == index
            )
        }
}
