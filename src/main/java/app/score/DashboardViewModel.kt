/*
 * Holds the selected tab text, which starts empty, and the navigation grid items that the fragment
 * observes.
 */
package app.score

import app.navigation3.NavItem
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class DashboardViewModel : BaseViewModel() {

    val selectedTab = RefreshableLiveData("")

    val gridItems = RefreshableLiveData<List<NavItem>>(listOf())
}
