/*
 * Shows a score dashboard with a bar chart of scores, a calendar of event dates, subject tabs,
 * badges and a navigation grid, all taken from one inflated binding. onCreateView inflates the
 * layout and caches its views in lateinit fields, setupViews wires clicks and lists, and the
 * presenter then pushes data in through the DashboardView show callbacks. Choosing a subject
 * reloads both scores and dashboard totals for the current year and month, while a calendar month
 * change reloads only scores. The subject, year and month strings are shared state that also go to
 * the score graph screen as extras.
 */
package app.score

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import platform.model.SubjectItem
import adapter.ItemListAdapter
import adapter.delegate.ListDelegationAdapter
import payment.adapter.PaymentMethodAdapterDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BadgeAdapter
import app.databinding2.AbstractCalendarBinding
import misc.clickable
import app.navigation3.NavItem
import app.res2.ResourceIds
import app.resources2.DimenIds
import app.resources2.PluralsRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.RightSpaceItemDecoration
import app.util2.AppHelper
import com.github.mikephil.charting.charts.BarChart
import com.prirevel.app.CalendarView
import com.prirevel.app.core.architecture.BaseFragment
import com.prirevel.app.model.BarValueFormatter
import com.prirevel.app.model.Dashboard
import com.prirevel.app.model.TabModel
import com.prirevel.app.model.badge.BadgeModel
import com.prirevel.app.ui.badges.BadgesActivity
import com.prirevel.app.ui.scoregraph.ScoreGraphActivity
import com.prirevel.app.ui.web.MainWebActivity
import java.util.Calendar
import java.util.Date
import web.WebPageUrl

class DashboardFragment : BaseFragment<ScorePresenter, DashboardViewModel>(), DashboardView,
    View.OnClickListener, CalendarView.OnMonthChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any binding!! or getBinding() call
     * outside that window throws.
     */
    private var binding: AbstractCalendarBinding? = null

    /**
     * These lateinit views are assigned only in onCreateView, so every method that touches them
     * must run after it.
     */
    lateinit var tvTodayScore: TextView
    lateinit var tvThisYear: TextView
    lateinit var tvCorrectPrecentageScore: TextView
    lateinit var tvTotalQuizScore: TextView
    lateinit var tvCurrentStreak: TextView
    lateinit var tvLongestStreak: TextView
    lateinit var tvEmptyBadge: TextView
    lateinit var chart: BarChart
    lateinit var rvSubject: RecyclerView
    lateinit var rvBadge: RecyclerView
    lateinit var calendar: CalendarView

    private val tabs = SparseArray<TabModel>()
    /**
     * The current year as text, for example "2024", replaced by the calendar's year on each month
     * change.
     */
    private var year = "" + Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Stays empty until the calendar reports a month change, so the first loads go out with an
     * empty month.
     */
    private var month = ""
    /**
     * The current month, zero-padded and 1-based, so May gives "05". It lets showScores tell the
     * starting month apart from others.
     */
    private val initialMonth = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1)
    private var subject = "all"

    private lateinit var subjectAdapter: ListDelegationAdapter<SubjectItem>

    private val badgeAdapter = BadgeAdapter(mutableListOf())

    private lateinit var adapter: ListDelegationAdapter<NavItem>

    override fun createPresenter(): ScorePresenter = ScorePresenter(this)

    private fun getBinding(): AbstractCalendarBinding = binding!!

    /**
     * Starts the loads for "all", then rebuilds the horizontal subject list. It runs on every
     * showTabs call, so it must tolerate being repeated.
     */
    private fun setupSubjectTabs() {
        selectTab("all")
        subjectAdapter = ListDelegationAdapter<SubjectItem>().apply {
            addDelegate(PaymentMethodAdapterDelegate { id, item ->
                onSubjectSelected(id, item)
            })
        }.also { adapter ->
            rvSubject.adapter = adapter
        }

        rvSubject.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The count check stops repeated calls from stacking one spacing decoration per call on
        // the same list.
        if (binding!!.summaryRecycler.itemDecorationCount == 0) binding!!.summaryRecycler.addItemDecoration(
            RightSpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.subjectSpacing))
        )

        // The first converted item is marked checked, to match the selectTab("all") call above. A
        // null result from the conversion gives an empty list.
        val items = AppHelper.sparseArrayToList(tabs)?.mapIndexed { index, item ->
            SubjectItem(
                item.id.toString(),
                item.subjectName,
                index == 0
            )
        } ?: emptyList()

        subjectAdapter.setItems(items)
    }

    private fun onSubjectSelected(id: Int, tab: SubjectItem) {
        // Unchecks every item except the tapped one by comparing ids, then redraws the whole list
        // before reloading data.
        subjectAdapter.getItems().forEach { it.isChecked = it.id == tab.id }
        subjectAdapter.notifyDataSetChanged()
        selectTab(tab.id)
    }

    private fun openBadges() {
        context?.let { startActivity(BadgesActivity.newIntent(it)) }
    }

    private fun setupChart() {
        // Without an attached context the chart keeps its default styling.
        val context = context ?: return
        chart.axisLeft.textColor = ContextCompat.getColor(context, ViewIds.chartText)
        chart.xAxis.textColor = ContextCompat.getColor(context, ViewIds.chartText)
        chart.legend.textColor = ContextCompat.getColor(context, ViewIds.chartText)
        chart.description.textColor = ContextCompat.getColor(context, ViewIds.chartText)
        chart.xAxis.setDrawGridLines(false)
        chart.axisRight.isEnabled = false

        chart.description.text = ""
    }

    private fun setupBadgeList() {
        rvBadge.adapter = badgeAdapter
        rvBadge.layoutManager = GridLayoutManager(context, 3)
    }

    private fun setupAllTab() {
        binding!!.labelText.clickable(listener = {
            openWebPage()
        })
    }

    private fun openWebPage() {
        // Builds the page address from the selected tab's current value, which starts as an empty
        // string.
        startActivity(MainWebActivity.createIntent(requireContext(), WebPageUrl(viewModel.selectedTab.value)))
    }

    private fun setupGridAdapter() {
        adapter = ListDelegationAdapter<NavItem>().apply {
            addDelegate(ItemListAdapter { onGridItemClicked(it) })
        }
        binding!!.eventRecycler.adapter = adapter
        binding!!.eventRecycler.layoutManager = GridLayoutManager(context, 3)
    }

    private fun onGridItemClicked(it: NavItem) {
        presenter.onMenuItemClick(it)
    }

    /**
     * Must run after onCreateView, because it uses the binding and the calendar field.
     */
    override fun setupViews() {
        // Both views route to onClick, which chooses the action by view id.
        binding!!.noteText.setOnClickListener(this)
        binding!!.countText.setOnClickListener(this)

        calendar.setCalenderChangeListener(this)

        setupBadgeList()
        setupGridAdapter()
        setupChart()
        setupAllTab()
    }

    override fun showScores(data: List<Pair<String, BarEntry>>) {
        val context = context ?: return
        // Keep the current chart when another month came back without scores
        if (month != "") {
            // For example, with month "03" and initialMonth "05", an empty result returns here.
            // With month "05" and an empty result, the chart is redrawn with no bars.
            if (month != initialMonth && data.isEmpty()) return
        }
        val dataSet = BarDataSet(data.map { it.second }, "Score")

        dataSet.color = ContextCompat.getColor(context, ViewIds.chartBar)
        val barData = BarData(dataSet)
        barData.setValueFormatter(BarValueFormatter())

        chart.data = barData
        // Value text colour is set on the chart's own data after it has been assigned, then
        // invalidate redraws the chart.
        val barDataio = chart.barData
        barDataio.setValueTextColor(ContextCompat.getColor(context, ViewIds.chartText))
        chart.invalidate()

        chart.xAxis.apply {
            granularity = 1f
            position = XAxis.XAxisPosition.BOTTOM
            // Each bar's x value indexes into data, so the labels follow the order of the list.
            valueFormatter = LabelFormatter(data)
        }
    }

    fun selectTab(tab: String) {
        // A tab id equal to the text "null" is treated as the "all" subject.
        subject = if (tab == "null") "all" else tab
        presenter.loadScores(subject, year, month)
        presenter.loadDashboard(subject, year, month)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each grid update refreshes the adapter from the view model.
        viewModel.gridItems.observeValue(this::onGridUpdated)
    }

    private fun onGridUpdated(items: List<NavItem>) {
        refreshGrid()
    }

    private fun refreshGrid() {
        // Reads the live value instead of the callback argument, so the adapter always shows the
        // latest stored list.
        val items = viewModel.gridItems.value
        adapter.setItems(items)
    }

    override fun showEvents(data: HashSet<Date>) {
        calendar.events = data
    }

    override fun showTabs(data: List<TabModel>) {
        val context = context ?: return
        // Rebuilds the tab table from scratch. The synthetic "all" entry is keyed -1, and each
        // real tab is keyed by its own id, so a duplicate id keeps only one entry.
        tabs.clear()
        val all = TabModel()
        all.subjectName = context.getString(StringIds.allSubjects)
        tabs.append(-1, all)
        for (item in data) tabs.append(item.id, item)
        setupSubjectTabs()
    }

    /**
     * Turns an x-axis value into the label string of the pair at that index. For example, 2.0f
     * gives the first element of the third pair, and an index out of range gives an empty label.
     */
    class LabelFormatter(private val dateList: List<Pair<String, BarEntry>>) :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return try {
                dateList.getOrNull(value.toInt())?.first ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    override fun showDashboard(data: Dashboard) {
        if (context == null) return
        tvTodayScore.text = data.todayScore.toString()
        tvThisYear.text = data.thisYearScore.toString()
        tvCorrectPrecentageScore.text = data.correctPercentage.toString() + "%"
        tvTotalQuizScore.text = data.totalQuiz.toString()
        // The streak count both picks the plural form and fills the number in, so 1 and 5 can read
        // differently.
        tvCurrentStreak.text =
            resources.getQuantityString(PluralsRes.streakDays, data.currentStreak, data.currentStreak)
        tvLongestStreak.text =
            resources.getQuantityString(PluralsRes.streakDays, data.longestStreak, data.longestStreak)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractCalendarBinding.inflate(inflater, container, false)
        getBinding().listener = this
        getBinding().setViewModel(viewModel)

        chart = getBinding().barChart
        calendar = getBinding().calendarView
        rvBadge = getBinding().weekRecycler
        rvSubject = getBinding().summaryRecycler

        tvTodayScore = getBinding().hintText
        tvThisYear = getBinding().headerText
        tvTotalQuizScore = getBinding().captionText
        tvCorrectPrecentageScore = getBinding().amountText
        tvCurrentStreak = getBinding().dueText
        tvLongestStreak = getBinding().footerText
        tvEmptyBadge = getBinding().statusText
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The score graph extras carry the current year, month and subject strings. MONTH is empty if
     * the calendar has not yet changed month.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.buttonBadges -> openBadges()
            ResourceIds.buttonScoreGraph -> {
                val intent = Intent(context, ScoreGraphActivity::class.java)
                intent.putExtra("YEAR", year)
                intent.putExtra("MONTH", month)
                intent.putExtra("SUBJECT", subject)
                startActivity(intent)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Whenever the fragment becomes visible again, the presenter is told the view is
            // attached.
            presenter.onViewAttached()
        }
    }

    override fun onMonthChanged(year: Int, month: Int) {
        this.year = "" + year
        this.month = String.format("%02d", month)
        // The month change reloads scores for the selected subject and leaves the
        // dashboard totals as they were.
        presenter.loadScores(subject, this.year, this.month)
    }

    override fun showBadges(data: List<BadgeModel>) {
        // A non-empty list hides the empty-badges label.
        if (data.isNotEmpty()) tvEmptyBadge.visibility = View.GONE
        // An equal list skips the copy and the full redraw.
        if (data == badgeAdapter.badges) return
        badgeAdapter.badges = data.toMutableList()
        badgeAdapter.notifyDataSetChanged()
    }

}
