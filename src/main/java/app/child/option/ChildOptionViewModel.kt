/*
 * Holds the child id and the report and leaderboard URLs as refreshable live data. They start at 0
 * and empty strings until the presenter binds a ChildData.
 */
package app.child.option

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class ChildOptionViewModel : BaseViewModel() {

    private val _childId = RefreshableLiveData(0)
    val childId = _childId

    private val _reportUrl = RefreshableLiveData("")
    val reportUrl = _reportUrl

    private val _leaderboardUrl = RefreshableLiveData("")
    val leaderboardUrl = _leaderboardUrl
}
