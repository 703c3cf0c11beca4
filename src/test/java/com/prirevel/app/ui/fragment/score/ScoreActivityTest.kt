package com.prirevel.app.ui.fragment.score

import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.scoregraph.ScoreGraphActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The score dashboard's totals and the week's chart, then the year's graph. */
@RunWith(AppTestRunner::class)
class ScoreActivityTest {
    @Test
    fun dashboardTotalsWeekChartAndYearGraph() {
        signIn()
        val screen = Robolectric.buildActivity(ScoreActivity::class.java,
            ScoreActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The seed student: five quizzes, 40 of 50 answers right, 8 points today, quizzes the last three days.
        awaitUntil("dashboard totals") { text(R.id.statsText18) == "5" }
        assertEquals("8", text(R.id.statsText10))
        assertEquals("80.0%", text(R.id.statsText16))
        val week = screen.findViewById<BarChart>(R.id.statsChart)
        awaitUntil("week chart") { week.barData?.dataSet?.entries?.size == 3 }

        screen.findViewById<android.view.View>(R.id.button_score_graph).performClick()
        val intent = screen.awaitStartedActivity()
        assertEquals(ScoreGraphActivity::class.java.name, intent.component?.className)
        val graph = Robolectric.buildActivity(ScoreGraphActivity::class.java, intent).setup().get()
        val bars = graph.findViewById<BarChart>(R.id.chart)
        // The year's graph adds up, month by month, to the year's score of the dashboard.
        awaitUntil("year graph") { bars.barData?.dataSet?.entries?.sumOf { it.y.toInt() } == text(R.id.statsText12).toInt() }
    }
}
