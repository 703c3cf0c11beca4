/*
 * Holds the leaderboard screen state shared with the presenter. The title is a plain field read
 * only when requests are built, while items, state and option are Compose state, so changes to
 * them redraw the screen.
 */
package app.ui.leaderboard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.leaderboard.model.LeaderboardOption
import app.leaderboard.model.LeaderboardState
import selector.SelectorItemState
import com.prirevel.app.core.architecture.BaseViewModel

class LeaderboardViewModel : BaseViewModel() {
    var title: String = ""

    val items = mutableStateListOf<SelectorItemState>()

    var state by mutableStateOf<LeaderboardState>(LeaderboardState.Loading)

    var option by mutableStateOf<LeaderboardOption>(LeaderboardOption.MONTHLY)
}
