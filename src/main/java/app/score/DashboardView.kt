/*
 * The contract through which the presenter hands the dashboard its scores, calendar events,
 * subject tabs, totals and badges. @Keep stops code shrinking from removing or renaming it.
 */
package app.score

import com.github.mikephil.charting.data.BarEntry
import androidx.annotation.Keep
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.Dashboard
import com.prirevel.app.model.TabModel
import com.prirevel.app.model.badge.BadgeModel
import java.util.Date

@Keep
interface DashboardView : CoreView {
    fun showScores(data: List<Pair<String, BarEntry>>)

    fun showEvents(data: HashSet<Date>)

    fun showTabs(data: List<TabModel>)

    fun showDashboard(data: Dashboard)

    fun showBadges(data: List<BadgeModel>)
}
