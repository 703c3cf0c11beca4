/*
 * These are plain unit tests with no Android runner. A fake repository returns two fixed scopes,
 * and the use case is invoked with a selected index. Each result is reduced to an (id, checked)
 * pair, for example checked(1) gives school false and country true.
 */
package leaderboard.usecase

import com.prirevel.app.model.leaderboard.scope.LeaderboardScopeResponseItem
import kotlinx.coroutines.runBlocking
import leaderboard.data.LeaderboardRepository
import leaderboard.model.LeaderboardResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The leaderboard's scope selector: the scopes keep the backend's order and only the chosen one is checked. */
class LeaderboardScopeSelectorTest {
    private val repository = object : LeaderboardRepository {
        // This throws if it is ever reached, so any leaderboard fetch by the scope use case fails
        // the test.
        override suspend fun getLeaderboard(scope: String, period: String?): LeaderboardResponse = error("not called")
        override suspend fun getScopes() = listOf(
            LeaderboardScopeResponseItem(title = "School", type = "school"),
            LeaderboardScopeResponseItem(title = "Country", type = "country")
        )
    }

    /**
     * runBlocking bridges the suspending invoke. The ids compared are the scopes' type values.
     */
    private fun checked(selectedIndex: Int?) = runBlocking {
        GetLeaderboardScopeSelectorUseCaseImpl(repository)(selectedIndex).map { it.idLabel.id to it.isChecked }
    }

    @Test
    fun onlyTheSelectedScopeIsChecked() {
        assertEquals(listOf("school" to false, "country" to true), checked(1))
    }

    @Test
    fun noOrOutOfRangeSelectionChecksNothing() {
        assertEquals(listOf("school" to false, "country" to false), checked(null))
        // Index 5 lies past both scopes; it throws nothing and leaves every scope unchecked.
        assertEquals(listOf("school" to false, "country" to false), checked(5))
    }
}
