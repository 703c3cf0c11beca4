/*
 * Shows a feed that mixes the children list with news cards in one RecyclerView, driven by values
 * observed from ChildrenViewModel. setupViews binds the view model to the layout, wires the add
 * button and pull-to-refresh, and fills the delegating adapter with two delegates: one for child
 * rows and one that wraps three news adapters. User actions leave this fragment as presenter calls
 * (switchAccount, openContent, reload) or as navigation to the add-child and child-option
 * destinations. The child-option screen reports back through a fragment result, which triggers a
 * reload.
 */
package com.prirevel.app.ui.fragment.children

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.cards.NewsCard
import app.home.cards.NewsImageCard
import app.quiz.carousel2.QuizCarouselItem
import app.children.ChildrenListAdapter
import app.children.ChildrenNewsAdapter
import app.child.option.ChildData
import app.ui.children.ChildrenPresenter
import app.ui.children.ChildrenViewModel
import com.prirevel.app.core.architecture.BaseFragment
import com.prirevel.app.model.quiz.news.NewsModel
import app.databinding2.CourseListBinding
import adapter.delegate.ListDelegationAdapter
import app.model.plan.FeedItem
import app.model.plan.NewsItem
import misc.clickable as click
import com.prirevel.app.R
import app.ui.popup_news.NewsPopUpArgs
import app.ui.popup_news.PopUpNewsFragment
import app.quiz.adapter.QuizListNewsBarAdapter
import app.quiz.adapter.QuizListNewsQuizItemAdapter
import app.quiz.adapter.QuizListSubjectCarouselAdapter
import app.resources2.DimenIds
import app.ui.ItemOffsetDecoration
import common.runSafely
import app.util2.setVisibleIf

/**
 * ChildrenFragment displays the list of children.
 * It navigates to adding a new child or to the options of an existing one.
 */
class ChildrenFragment : BaseFragment<ChildrenPresenter, ChildrenViewModel>() {

    /**
     * Assigned in onCreateView; setupViews, the observers and the item decoration all read it, so
     * they must run after the view is inflated.
     */
    private lateinit var binding: CourseListBinding

    override fun createPresenter(): ChildrenPresenter = ChildrenPresenter(this)

    /**
     * Delegating adapter holding the children list and the news view types.
     */
    private val adapter by lazy {
        // Starts with no delegates; setupRecyclerView registers the children and news delegates on
        // this same instance before attaching it to the RecyclerView.
        createAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseListBinding.inflate(inflater)

        return binding.root
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)

        setupClickListeners()

        setupRecyclerView()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each observer maps one view-model value onto a view update: the list content, the
        // loading overlay, a news popup and the empty state.
        viewModel.children.observeValue { updateChildList(it) }
        viewModel.isLoading.observeValue { setLoadingVisible(it) }
        viewModel.newsPopUp.observeValue { showNewsDialog(it) }
        viewModel.emptyState.observeValue { updateEmptyState(it) }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.apply {
            root.setVisibleIf(visible)
        }
    }

    private fun showNewsDialog(news: NewsModel?) {
        // A null value shows nothing; a non-null model opens PopUpNewsFragment as a dialog on the
        // parent fragment manager, with no tag.
        news?.let {
            PopUpNewsFragment.newInstance(
                NewsPopUpArgs(
                    data = it,
                )
            ).show(parentFragmentManager, null)
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // An empty list sends the user straight to the add-child screen.
        if (isEmpty) {
            navigateToAddChild()
        }
        // contentGroup visibility follows the flag directly: visible for true, hidden for false.
        binding.contentGroup.setVisibleIf(isEmpty)
    }

    private fun openChildOptions(
        childImageUrl: String, activityHistory: String, i: Int, reportUrl: String,
        leaderboardUrl: String, profileUrl: String, subscriptionType: String
    ) {
        // The adapter callback's argument order differs from navigateWithChildOptions, which takes
        // the id first and receives activityHistory as activityUrl.
        runSafely { navigateWithChildOptions(i, childImageUrl, reportUrl, activityHistory, leaderboardUrl, profileUrl, subscriptionType) }
    }

    private fun navigateWithChildOptions(
        id: Int,
        image: String,
        reportUrl: String,
        activityUrl: String,
        leaderBoardUrl: String,
        profileUrl: String,
        subscriptionName: String
    ) {
        // Registered before each navigation under RESULT_KEY_CHILD_OPTION, and registering again
        // for the same key replaces the earlier listener. Bundle.getBoolean returns false for a
        // missing SUCCESS_CHILD_OPTION, so only an explicit true reloads.
        setFragmentResultListener(
            "RESULT_KEY_CHILD_OPTION"
        ) { _, bundle ->
            when {
                bundle.getBoolean("SUCCESS_CHILD_OPTION") -> {
                    presenter.reload()
                }
            }
        }

        // ChildData is built positionally, so the argument order here must match its constructor;
        // the destination receives it under the PARAM key.
        findNavController().navigate(
            R.id.action_global_child_option,
            bundleOf("PARAM" to ChildData(id, image, reportUrl, activityUrl, leaderBoardUrl, profileUrl, subscriptionName))
        )
    }

    private fun updateChildList(it: List<FeedItem>) {
        // The item decoration looks up items by position in this same list, so decoration follows
        // whatever was set last.
        adapter.setItems(it)
    }

    private fun createAdapter() =
        ListDelegationAdapter<FeedItem>()

    private fun setupClickListeners() {
        binding.actionButton.click { navigateToAddChild() }

        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared immediately, before reload runs, and loading visibility
            // is left to the isLoading observer.
            binding.refreshLayout.isRefreshing = false
            presenter.reload()
        }
    }

    private fun navigateToAddChild() {
        runSafely { findNavController().navigate(R.id.action_children_to_add_child) }
    }

    private fun createItemDecoration(): ItemOffsetDecoration {
        val offset = resources.getDimensionPixelSize(DimenIds.item_margin_horizontal)
        val bottomOffset = resources.getDimensionPixelSize(DimenIds.item_margin_vertical)
        // Offsets are computed per position. For example, a NewsItem gets left and right 0 and
        // item_margin_vertical on top and bottom, while a child row gets item_margin_horizontal on
        // both sides. A position outside the item list gets side margins, because getOrNull
        // returns null.
        return ItemOffsetDecoration { rect, i, _ ->
            // News items span the full width, other items get side margins
            if (adapter.getItems().getOrNull(i) is NewsItem) {
                rect.left = 0
                rect.right = 0
            } else {
                rect.left = offset
                rect.right = offset
            }
            rect.bottom = bottomOffset
            // Top repeats the bottom margin, so two adjacent items end up separated by twice
            // item_margin_vertical.
            rect.top = bottomOffset
        }
    }

    private fun setupRecyclerView() {

        adapter.addDelegate(
            ChildrenListAdapter(
                onOpenChildOption = { image, activities, id, reportUrl, leaderBoardUrl, profileUrl, subscription ->
                    openChildOptions(
                        image,
                        activities,
                        id,
                        reportUrl,
                        leaderBoardUrl,
                        profileUrl,
                        subscription
                    )
                },
                onSwitchClick = {
                    presenter.switchAccount(it)
                }
            )
        )

        // The three news adapters sit inside a single ChildrenNewsAdapter delegate. The bar and
        // quiz-item cards open their url, and the carousel opens its contentUrl.
        val newsList = listOf(
            QuizListNewsBarAdapter { onItemClick(it) },
            QuizListNewsQuizItemAdapter { onItemSelect(it) },
            QuizListSubjectCarouselAdapter(
                horizontalItemSpacing = DimenIds.margin_32,
                itemWidthPercentage = 1f,
                onItemClicked = { onBannerClicked(it) }
            )

        )

        adapter.addDelegate(ChildrenNewsAdapter(newsList))

        // The decoration reads the lazy adapter, which the addDelegate calls above have already
        // created.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(createItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    /**
     * All three news click handlers converge on presenter.openContent with a URL and a content
     * type.
     */
    private fun onItemClick(it: NewsCard) {
        presenter.openContent(it.url, it.contentType)
    }

    private fun onItemSelect(it: NewsImageCard) {
        presenter.openContent(it.url, it.contentType)
    }

    private fun onBannerClicked(it: QuizCarouselItem) {
        presenter.openContent(it.contentUrl, it.contentType)
    }

}
