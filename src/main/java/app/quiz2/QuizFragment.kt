/*
 * Shows the quiz home screen as one RecyclerView of mixed cards: the view model's leaderboard list
 * goes into a delegation adapter, and each registered delegate draws one card type and sends its
 * clicks to the presenter or to another screen. Whether the list is a single column or a
 * two-column staggered grid is decided once from the device's tablet and landscape state. That
 * choice also picks the carousel setup and the item decoration. A header greeting animation loops
 * between views once subscription info has a title. Everything that touches the binding works only
 * between onCreateView and onDestroyView.
 */
package app.quiz2

import adapter.delegate.ListDelegationAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.assignment2.AssignmentCardFragment
import app.databinding2.BaseQuizFragmentBinding
import app.home.cards.AssignmentCard
import app.home.cards.CardItem
import app.home.cards.NewsCard
import app.home.cards.NewsImageCard
import app.home.cards.ProgressRewardCard
import app.home.cards.SubjectProgressCard
import app.network4.NetworkClientFactory
import app.quiz.adapter.QuizListAssignmentAdapter
import app.quiz.adapter.QuizListAssignmentViewAllAdapter
import app.quiz.adapter.QuizListNewsBarAdapter
import app.quiz.adapter.QuizListNewsQuizItemAdapter
import app.quiz.adapter.QuizListSubjectCarouselAdapter
import app.quiz.adapter.QuizListSubjectItemAdapter
import app.quiz.adapter.QuizListTitleAdapter
import app.quiz.adapter.UserRankAdapter
import app.quiz.adapter.UserRewardAdapter
import app.resources2.DimenIds
import app.ui.DeviceLayoutHelper
import app.ui.ItemOffsetDecoration
import app.ui.loadBitmapSafely
import app.ui.popup_news.NewsPopUpArgs
import app.ui.popup_news.PopUpNewsFragment
import app.util2.ViewBindings
import com.prirevel.app.core.architecture.BaseFragment
import com.prirevel.app.ui.assigment.list.AssignmentListActivity
import com.prirevel.app.ui.leaderboard.LeaderboardActivity
import com.prirevel.app.ui.menu.MenuFragmentActivity
import com.prirevel.app.ui.notification.NotificationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import premium.upsell.PremiumUpsellLauncher

class QuizFragment : BaseFragment<QuizPresenter, QuizViewModel>() {

    /**
     * Filled in by inject(), and it must be set before isLinearLayout is first read.
     */
    @Inject
    lateinit var screenUtil: DeviceLayoutHelper

    private val adapterLazy = lazy { ListDelegationAdapter<CardItem>() }
    /**
     * Computed on first read and then kept for this fragment instance. A tablet in portrait gives
     * !true || !false = true, so a linear list. A tablet in landscape gives false, so the
     * staggered grid. A phone is always linear.
     */
    private val useLinearLayoutLazy = lazy {
        !screenUtil.isTablet() || !screenUtil.isLandscape()
    }

    private fun createLinearDecoration(): ItemOffsetDecoration {
        val spaceDp = resources.getDimensionPixelSize(DimenIds.spaceHorizontal)
        val spaceVDp = resources.getDimensionPixelSize(DimenIds.spaceVertical)

        return ItemOffsetDecoration { outRect, itemPosition, _ ->
            applyLinearOffsets(outRect, spaceDp, spaceVDp, itemPosition)
        }
    }

    /**
     * Full-width and spanning cards get the horizontal spacing on both sides, while other cards
     * sit flush. The sizes are pixels from getDimensionPixelSize.
     */
    private fun applyLinearOffsets(
        outRect: Rect,
        spaceDp: Int,
        spaceVDp: Int,
        itemPosition: Int
    ) {
        // getOrNull turns a position outside the current list into null, which matches no type
        // check, so the item gets no side offsets and the normal bottom gap.
        val item = adapter.getItems().getOrNull(itemPosition)

        val isFullScreen = isSpanningItem(item) || isFullWidthItem(item)

        outRect.left = if (isFullScreen) spaceDp else 0
        outRect.right = if (isFullScreen) spaceDp else 0

        // assignment doesn't need bottom space
        outRect.bottom = if (isAssignmentItem(item)) 0 else spaceVDp
    }

    private fun createStaggeredDecoration(): ItemOffsetDecoration {
        val spaceSideDpRes = resources.getDimensionPixelSize(DimenIds.spaceSide)
        val space = resources.getDimensionPixelSize(DimenIds.spaceHorizontal)
        val spaceV = resources.getDimensionPixelSize(DimenIds.spaceVertical)

        // The side spacing, not the horizontal spacing, is passed as the outer-edge size here.
        return ItemOffsetDecoration { outRect, itemPosition, view ->
            applyStaggeredOffsets(outRect, spaceSideDpRes, spaceV, itemPosition, view)
        }
    }

    /**
     * space is the outer screen edge, and spaceV serves both as the gap between the two columns
     * and as the bottom gap.
     */
    private fun applyStaggeredOffsets(
        outRect: Rect,
        space: Int,
        spaceV: Int,
        itemPosition: Int,
        view: View
    ) {
        val item = adapter.getItems().getOrNull(itemPosition)
        // This cast only holds because the decoration is added only in the staggered-grid branch.
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        val isFullScreen = isSpanningItem(item) || isFullWidthItem(item)
        val isLeftColumn = layoutParams.spanIndex == 0

        // A full-width card in the left column (spanIndex 0) gets side spacing on the left and
        // spaceV on the right. In the right column the two are mirrored.
        outRect.left = when {
            !isFullScreen -> 0
            isLeftColumn -> space
            else -> spaceV
        }

        outRect.right = when {
            !isFullScreen -> 0
            isLeftColumn -> spaceV
            else -> space
        }

        // assignment doesn't need bottom space
        outRect.bottom = if (isAssignmentItem(item)) 0 else spaceV
    }

    /**
     * Set once the greeting loop has started, so later subscription updates don't start a second
     * loop. It is reset in onDestroyView so that a new view starts its own loop.
     */
    private var greetingShown = false

    /**
     * animateGreeting and animateTimePeriod call each other through onEnd. The loop fades
     * statusText, then subtitleText, then statusText again without end. menuImage fades alongside
     * statusText and starts nothing after it. One step takes 1000 ms to fade in plus a 2000 ms
     * hold.
     */
    private fun animateGreeting() {
        val binding = this@QuizFragment.binding

        with(binding) {
            menuImage.animateAlpha {}
            statusText.animateAlpha { animateTimePeriod() }
        }
    }

    private fun animateTimePeriod() {
        greetingShown = true
        with(binding) {
            subtitleText.animateAlpha { animateGreeting() }
        }
    }

    private var _binding: BaseQuizFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val adapter by adapterLazy
    private val isLinearLayout by useLinearLayoutLazy

    /**
     * Each delegate draws one card type. The carousel variant and the layout manager both follow
     * isLinearLayout, and the grid-only casts to StaggeredGridLayoutManager.LayoutParams depend on
     * that match.
     */
    private fun setupAdapter() {

        // region user
        adapter.addDelegate(
            UserRankAdapter {
                this@QuizFragment.startActivity(
                    LeaderboardActivity.newIntent(requireContext())
                )
            }
        )

        // endregion

        // region news

        adapter.addDelegate(
            UserRewardAdapter {
                presenter.openContent(it.url, it.contentType)
            }
        )

        adapter.addDelegate(
            QuizListNewsBarAdapter {
                presenter.openContent(it.url, it.contentType)
            }
        )
        adapter.addDelegate(
            QuizListNewsQuizItemAdapter {
                presenter.openContent(it.url, it.contentType)
            }
        )

        // endregion

        // region subject
        adapter.addDelegate(
            QuizListSubjectItemAdapter {
                presenter.openQuizLevel(it)
            }
        )
        // endregion

        // region assignment
        adapter.addDelegate(
            QuizListAssignmentAdapter({ url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }, loader@{ slug ->
                val card = viewModel.leaderboard.value.first {
                    it is AssignmentCard && it.assignmentCardState.quizSlug == slug
                } as AssignmentCard
                // The card is found by quiz slug in the current leaderboard list. first throws if
                // no card matches, and the predicate already guarantees the cast.
                val fragment = AssignmentCardFragment.newInstance(card.assignmentCardState)
                fragment.showIn(parentFragmentManager)
            })
        )

        adapter.addDelegate(
            QuizListAssignmentViewAllAdapter {
                startActivity(
                    AssignmentListActivity.newIntent(
                        requireContext()
                    )
                )
            }
        )

        // endregion

        // region title
        adapter.addDelegate(QuizListTitleAdapter())
        // endregion

        // region subject block
        if (isLinearLayout) {
            // In the single-column list each carousel item takes the full width, using the
            // carousel spacing.
            adapter.addDelegate(
                QuizListSubjectCarouselAdapter(
                    horizontalItemSpacing = DimenIds.spaceCarousel,
                    itemWidthPercentage = 1.0f,
                    onItemClicked = { presenter.openContent(it.contentUrl, it.contentType) }
                )
            )
        } else {
            // In the grid, items take 55% of the width with a start padding. The carousel holder
            // is also forced to span both columns.
            adapter.addDelegate(
                QuizListSubjectCarouselAdapter(
                    horizontalItemSpacing = DimenIds.spaceHorizontal,
                    startPadding = DimenIds.spaceSide,
                    itemWidthPercentage = 0.55f,
                    onItemClicked = { presenter.openContent(it.contentUrl, it.contentType) },
                    onCreateViewHolder = loader@{
                        val layoutParams = it.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        layoutParams.isFullSpan = true
                    }
                )
            )
        }


        // endregion

        binding.recyclerView.adapter = adapter
        if (isLinearLayout) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(createLinearDecoration())
        } else {
            // Two vertical columns, where each card's spanIndex feeds the left/right offset rules.
            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.recyclerView.addItemDecoration(createStaggeredDecoration())
        }
    }

    /**
     * NewsImageCard is in both the full-width and the spanning sets. The decorations OR the two
     * checks, so the overlap has no effect on the result.
     */
    private fun isAssignmentItem(item: CardItem?): Boolean = item is AssignmentCard
    private fun isFullWidthItem(item: CardItem?): Boolean =
        item is NewsCard || item is NewsImageCard || item is ProgressRewardCard

    private fun isSpanningItem(item: CardItem?): Boolean =
        item is SubjectProgressCard || item is NewsImageCard

    private fun setupWidgetListener() {
        // Runs each time the panel reports it has loaded, including after reloads on refresh and
        // resume.
        binding.quizPanel.onWidgetLoaded = { presenter.updateSubscriptionInfo(this) }
    }

    private fun setupListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // The pull-to-refresh spinner is cleared at once. Loading progress is shown by
            // loadingBottom, which the loading observer drives.
            binding.refreshLayout.isRefreshing = false
            presenter.refreshContent()
            binding.quizPanel.reload()
        }

        binding.coverImage.setOnClickListener {
            startActivity(MenuFragmentActivity.newIntent(requireContext()))
        }

        binding.backImage.setOnClickListener {
            startActivity(NotificationActivity.createIntent(requireContext()))
        }

        binding.statusText.setOnClickListener {
            // The upsell opens only when subscribed is true; otherwise the tap does nothing.
            if (viewModel.subscribed.value) {
                PremiumUpsellLauncher.launch(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so content, user data, the profile picture and
        // the panel are all fetched again.
        presenter.refreshContent()
        presenter.refreshUserData()
        updatePictureProfile()

        binding.quizPanel.reload()
    }


    override fun setupViews() {
        // Lets data-binding expressions in the layout follow the view model under the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setQuizModel(viewModel)

        setupAdapter()
        setupListeners()
        setupWidgetListener()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            leaderboard.observeValue {
                // Each emission replaces the whole adapter list, and the decorations read from
                // this same list by position.
                adapter.setItems(it)
            }

            loading.observeValue {
                ViewBindings.setVisibleIf(binding.loadingBottom.root, it)
            }

            newsPopUp.observeValue {
                // A null value means there is no popup to show.
                if (it != null) {
                    PopUpNewsFragment.newInstance(
                        NewsPopUpArgs(it)
                    ).show(parentFragmentManager, null)
                }
            }

            subscriptionInfo.observeValue {
                // The loop starts only once a non-empty title arrives, and only for the first one
                // while this view exists.
                if (it.title.isNotEmpty() && !greetingShown) {
                    animateTimePeriod()
                }
            }
        }
    }

    // Fades the view in, hides it again after [duration] ms and then calls [onEnd].
    private fun View.animateAlpha(duration: Long = 2000, onEnd: () -> Unit) {
        // The view starts fully transparent and fades in over a fixed 1000 ms. duration sets only
        // the hold after that.
        alpha = 0f
        val scope = viewLifecycleOwner.lifecycleScope
        this
            .animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The hold runs in the view's lifecycleScope, so it is cancelled with the
                    // view and onEnd is then skipped.
                    scope.launch {
                        delay(duration)
                        this@animateAlpha.alpha = 0f
                        onEnd()
                        // A view's animate() returns a shared animator, so the listener is removed
                        // here. Otherwise the next fade on this view would fire this callback
                        // again.
                        this@animateAlpha.animate().setListener(null)
                    }
                }
            })
    }

    private fun updatePictureProfile() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to an empty string when userInfo or its image is null. Launching in the
            // view lifecycle scope cancels the load together with the view, before the binding is
            // cleared.
            val bitmap = requireContext().loadBitmapSafely(viewModel.userInfo.value?.image ?: "")
            binding.coverImage.setImageBitmap(bitmap)
        }
    }

    override fun createPresenter(): QuizPresenter = QuizPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BaseQuizFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Allows the greeting to start again when a new view is created.
        greetingShown = false
        _binding = null
    }

    override fun inject() {
        // Populates the injected fields, including screenUtil.
        NetworkClientFactory.instance.createClient().injectQuizFragment(this)
    }

    /**
     * Lets other components refresh content without the user-data, picture and panel reloads done
     * in onResume.
     */
    fun refreshQuizzes() {
        presenter.refreshContent()
    }
}
