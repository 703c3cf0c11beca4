/*
 * Shows a subject's quiz levels as a single-column list, or as a two-column grid on landscape
 * tablets, with a quiz panel widget and a widget delegate in the adapter. The SubjectInfo passed
 * through createIntent colours and titles the toolbar and goes to QuizLevelPresenter, while the
 * view model's subjects list reaches the adapter through onItemsChanged. Scrolling reports the
 * list's ends to the presenter. Pull-to-refresh and OK results reload data. String events from
 * handleEvent reload the panel, show the upgrade card or scroll to the selected level.
 */
package com.prirevel.app.ui.quiz.level

import adapter.delegate.ListDelegationAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import app.databinding2.QuizScreenBinding
import app.resources2.DimenIds
import app.resources2.ViewIds
import app.res2.LayoutIds
import app.network4.NetworkClientFactory
import quiz.QuizLevelDelegate
import quiz.QuizLevelLabelDelegate
import quiz.QuizWidgetAdapter
import app.quiz.QuizLevel
import app.quiz.QuizLevelItem
import app.quiz.QuizLevelLabel
import app.quiz.QuizLevelNone
import app.subject.LessonListViewModel
import app.subject.QuizLevelPresenter
import app.subject.SubjectInfo
import app.ui.BottomSpaceItemDecoration
import app.ui.ItemOffsetDecoration
import app.diff.DiffCallback
import app.ui.DeviceLayoutHelper
import javax.inject.Inject
import premium.upsell.UpgradeWidgetCard

class QuizLevelActivity : CoreActivity<QuizLevelPresenter, LessonListViewModel>() {

    companion object IntentFactory {
        /**
         * Stores param under the "PARAM" key that the param property reads back, so the activity
         * should be started with this intent.
         */
        fun createIntent(context: Context, param: SubjectInfo): Intent {
            return Intent(context, QuizLevelActivity::class.java).apply {
                putExtra("PARAM", param)
            }
        }
    }

    /**
     * Read on first access; the !! throws a NullPointerException if the intent carries no "PARAM"
     * extra.
     */
    private val param: SubjectInfo by lazy { intent?.getParcelableExtra("PARAM")!! }
    lateinit var binding: QuizScreenBinding
    lateinit var adapter: ListDelegationAdapter<QuizLevel>
    @Inject lateinit var screenUtils: DeviceLayoutHelper

    /**
     * Built on first use in setupRecyclerView, taking the general data and the no-lives flag once
     * at that moment; its actions reach the presenter as level selections through onWidgetAction.
     */
    private val widgetAdapter: QuizWidgetAdapter by lazy {
        QuizWidgetAdapter(
            generalData = presenter.generalRepository.getGeneralData(),
            hasNoLives = presenter.hasNoLives(),
            onAction = {
                onWidgetAction(it)
            }
        )
    }
    /**
     * False only when the device is both a tablet and in landscape, so a tablet in portrait still
     * gets the single-column list; it reads screenUtils, which onPreCreate injects.
     */
    private val compactLayout by lazy { !screenUtils.isTablet() || !screenUtils.isLandscape() }

    override fun onPreCreate() {
        NetworkClientFactory.instance.createClient().injectQuizLevelActivity(this)
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.quizLevelScreen)
        setupHeader()
        setupRecyclerView()
        bindListeners()
    }

    override fun createPresenter(): QuizLevelPresenter {
        return QuizLevelPresenter(this, param)
    }

    private fun bindListeners() {
        binding.quizPanelWidget.onWidgetChanged = {
            onWidgetModelChanged(this)
        }
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onWidgetModelChanged(model: QuizWidgetModel?) {
        if (model == null) {
            return
        }

        // isHidden is flipped, and the adapter fully rebound, only on a real change. A total of 0
        // while shown hides the widget, a nonzero total while hidden shows it, and every other
        // case does nothing.
        val hiddenNow = widgetAdapter.isHidden

        if (model.lives.total == 0 && !hiddenNow) {
            widgetAdapter.isHidden = true
            adapter.notifyDataSetChanged()
        } else if (model.lives.total != 0 && hiddenNow) {
            widgetAdapter.isHidden = false
            adapter.notifyDataSetChanged()
        }
    }

    private fun onRefresh() {
        refreshWidgets()
        // The spinner is cleared as soon as refreshWidgets returns, not when new data arrives.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun setupRecyclerView() {
        adapter = ListDelegationAdapter()

        adapter.addDelegate(widgetAdapter)
        adapter.addDelegate(QuizLevelDelegate())
        adapter.addDelegate(QuizLevelLabelDelegate())

        var layoutManager: RecyclerView.LayoutManager

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.listRecycler)

        if (compactLayout) {
            layoutManager = LinearLayoutManager(this)

            binding.listRecycler.addItemDecoration(
                BottomSpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.listBottomSpacing))
            )
        } else {
            layoutManager = GridLayoutManager(this, 2)
            // Positions are looked up in viewModel.subjects, the same list onItemsChanged gives
            // the adapter. Labels and QuizLevelNone fill both columns and everything else fills
            // one, so label, item, item puts the label alone on a row and the two items side by
            // side.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    val item = viewModel.subjects.value.getOrNull(position)
                    if (item is QuizLevelLabel || item is QuizLevelNone) {
                        return 2
                    }
                    return 1
                }

            }

            val verySmall = resources.getDimensionPixelSize(DimenIds.spacingVerySmall)
            val small = resources.getDimensionPixelSize(DimenIds.spacingSmall)
            val medium = resources.getDimensionPixelSize(DimenIds.spacingMedium)

            binding.listRecycler.addItemDecoration(
                ItemOffsetDecoration { outRect, itemPosition, view ->

                    val item = viewModel.subjects.value.getOrNull(itemPosition) ?: return@ItemOffsetDecoration

                    if (item is QuizLevelLabel) {
                        outRect.top = verySmall
                        outRect.left = small
                        outRect.right = small
                    } else if (item is QuizLevelItem) {
                        // For example, with small 8px and medium 12px, a left-column card gets 8px
                        // outside and 12px inside, and a right-column card gets the mirror. That
                        // leaves 24px between the two cards.
                        val lp = view.layoutParams as GridLayoutManager.LayoutParams
                        outRect.top = 0
                        if (lp.spanIndex == 0) {
                            outRect.left = small
                            outRect.right = medium
                        } else {
                            outRect.left = medium
                            outRect.right = small
                        }
                    }
                    // Every item found in the list gets this bottom gap, including labels and any
                    // type that neither branch above handles.
                    outRect.bottom = resources.getDimensionPixelSize(DimenIds.spacingVerySmall)
                }
            )

        }

        binding.listRecycler.adapter = adapter
        binding.listRecycler.layoutManager = layoutManager
        binding.listRecycler.addOnScrollListener(
            QuizLevelScrollListener(layoutManager, this)
        )
    }

    private fun setupHeader() {
        binding.toolbarBinding.toolbarLayout.setBackgroundColor(param.color)
        binding.toolbarBinding.title.text = param.title
        binding.toolbarBinding.title.setTextColor(ContextCompat.getColor(this, ViewIds.toolbarContent))
        binding.toolbarBinding.backButton.imageTintList =
            ContextCompat.getColorStateList(this, ViewIds.toolbarContent)
        binding.toolbarBinding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun refreshWidgets() {
        presenter.restartSearch()
        binding.quizPanelWidget.reload()
    }

    private fun onItemsChanged(items: List<QuizLevel>) {
        // Diffs against the adapter's current items so only changed rows are rebound.
        adapter.setItemsWithDiff(items, DiffCallback(adapter.getItems(), items, null))
        // Pull-to-refresh is enabled only while the presenter reports no previous page.
        binding.swipeRefresh.isEnabled = !presenter.hasPreviousPage()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observeValue(viewModel.subjects, ::onItemsChanged)
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        when (eventKey) {
            "EVENT_FORCE_UPDATE_WIDGET" -> {
                binding.quizPanelWidget.reload()
            }
            "EVENT_PREMIUM_WIDGET" -> {
                UpgradeWidgetCard.showCard(
                    this, viewModel.errorMessage,
                    isShowButtonPremiumButton = presenter.generalRepository.isPremiumEntryPointEnabled
                )
            }
            "EVENT_AUTO_SCROLL" -> {
                // The cast also works for the grid, since GridLayoutManager extends
                // LinearLayoutManager. Offset 0 puts the selected level at the top, and a negative
                // index skips the scroll.
                val index = presenter.findSelectedIndex()
                if (index >= 0) {
                    (binding.listRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 100 reloads the levels and the panel; any other
        // result is left to the base class alone.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.refreshLevels()
            binding.quizPanelWidget.reload()
        }
    }

    private fun onWidgetAction(item: QuizLevelItem) {
        presenter.onLevelSelected(item)
    }

    // Tells the presenter when the list has been scrolled to its end or back to its start.
    class QuizLevelScrollListener(
        private val layoutManager: RecyclerView.LayoutManager,
        private val activity: QuizLevelActivity,
    ) : RecyclerView.OnScrollListener() {

        private var lastVisibleItem = 0
        private var firstVisibleItem = 0
        private var totalItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // childCount is the number of attached child views and is stored in firstVisibleItem,
            // while lastVisibleItem below receives the first visible adapter position.
            firstVisibleItem = (layoutManager as LinearLayoutManager).childCount

            totalItemCount = (layoutManager as LinearLayoutManager).itemCount

            val linearLayoutManager = layoutManager as? LinearLayoutManager
            // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for both
            // layouts this activity sets.
            lastVisibleItem = if (linearLayoutManager != null) {
                linearLayoutManager.findFirstVisibleItemPosition()
            } else {
                (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            }

            if (dy > 0) {
                // For example, 6 attached views starting at position 44 of 50 items gives 6 + 44
                // >= 50, so the end is reported. The check reruns on every scroll callback, so
                // onReachBottom can fire repeatedly near the end.
                if (firstVisibleItem + lastVisibleItem >= totalItemCount) {
                    activity.presenter.onReachBottom()
                }
            } else if (dy < 0) {
                // The top is reported only on an upward scroll while position 0 is the first
                // visible item.
                if (lastVisibleItem == 0) {
                    activity.presenter.onReachTop()
                }
            }

            // Runs when not scrolling down, including the dy == 0 callback RecyclerView sends after a
            // layout, so the bottom can be reported without a scroll gesture.
            if (dy <= 0 && firstVisibleItem + lastVisibleItem >= totalItemCount) {
                activity.presenter.onReachBottom()
            }
        }
    }

}
