/*
 * Shows a bar chart of per-year scores for one subject or for all subjects. onCreate inflates the
 * chart, colours its text, reads the YEAR and SUBJECT extras and asks the TuitionPresenter for
 * scores. showScores, the TuitionView callback, draws one bar per list entry. YearLabelFormatter
 * maps each bar's x position back to the entry at that index, so both must use the same list in
 * the same order.
 */
package com.prirevel.app.ui.scoregraph

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.model.BarValueFormatter
import com.prirevel.app.model.ScoreModel
import com.prirevel.app.model.YearScore
import app.databinding2.ChartBinding
import app.resources2.StringIds
import app.resources2.ViewIds
import app.tuition.presenter.TuitionPresenter
import app.tuition.presenter.TuitionView

class ScoreGraphActivity : BaseActivity<TuitionPresenter>(), TuitionView {

    /**
     * Set in onCreate before applyChartColors and every later use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChartBinding
    private var scores: List<ScoreModel> = ArrayList()
    private var subject: String? = null
    private var year: String = ""

    override fun createPresenter(): TuitionPresenter {
        return TuitionPresenter(this)
    }

    private fun applyChartColors() {
        binding.chart.axisLeft.setTextColor(ContextCompat.getColor(this, ViewIds.chartText))
        binding.chart.xAxis.setTextColor(ContextCompat.getColor(this, ViewIds.chartText))
        binding.chart.legend.setTextColor(ContextCompat.getColor(this, ViewIds.chartText))
        binding.chart.description.setTextColor(ContextCompat.getColor(this, ViewIds.chartText))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        // Passing false leaves the root detached here; setContentViewWithView is what places it.
        binding = ChartBinding.inflate(inflater, contentContainer, false)
        val view: LinearLayout = binding.root
        setContentViewWithView(view)
        applyChartColors()
        setToolbarTitle(getString(StringIds.score_graph_title))
        intent.getStringExtra("YEAR")?.let { year = it }
        subject = intent.getStringExtra("SUBJECT")
        // When the SUBJECT extra is missing, the request uses "all" instead of null.
        presenter.fetchYearScores(subject ?: "all", year)
    }

    override fun showScores(data: List<YearScore>) {
        val entries = ArrayList<BarEntry>()
        for (i in data.indices) {
            val score = data[i]
            // Each bar sits at its list index, and its height is the score text parsed and cut to
            // a whole number: "87.6" becomes 87, and a null or non-numeric score becomes 0.
            entries.add(BarEntry(i.toFloat(), (score.score?.toFloatOrNull() ?: 0f).toInt().toFloat()))
        }
        val dataSet = BarDataSet(entries, "Score")
        dataSet.setColor(ContextCompat.getColor(this, ViewIds.chartBar))
        val barData = BarData(dataSet)
        barData.setValueFormatter(BarValueFormatter())
        binding.chart.setData(barData)

        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.axisRight.setEnabled(false)
        // barData is the object just passed to setData, so this call has to come after it.
        binding.chart.barData.setValueTextColor(ContextCompat.getColor(this, ViewIds.chartText))

        binding.chart.description.setText("")
        binding.chart.invalidate()
        val xAxis = binding.chart.xAxis
        // With no scores, the axis keeps its previous label formatter, granularity and position.
        if (data.isEmpty()) return
        xAxis.setValueFormatter(YearLabelFormatter(data))
        // A step of one keeps labels on whole indices, one per bar.
        xAxis.setGranularity(1f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
    }

    // Labels each bar position with its year score entry; positions past the end show "0".
    class YearLabelFormatter(private val years: List<YearScore>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // With 3 entries, x = 2.0 gives years[2] as text, while x = 3.0 gives "0".
            return if (value >= years.size) "0" else years[value.toInt()].toString()
        }
    }
}
