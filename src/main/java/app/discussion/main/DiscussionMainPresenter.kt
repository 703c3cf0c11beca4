/*
 * Drives a paged discussion list: it loads pages into DiscussionMainViewModel, posts new comments
 * and toggles likes. Network work runs through launchSafely, whose onError block restores flags or
 * the list. The repository is chosen from param.pageState() on first use, so injection must finish
 * first. A like changes the list at once and is then reconciled with the server reply by comment
 * id.
 */
package app.discussion.main

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.discussion.action.DiscussionPageActionResolver
import Ic.CommentItemMapper
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.discussion.model.DiscussionPostItemModel
import app.discussion.page.DiscussionState
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.preference.UserSharedPreference
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class DiscussionMainPresenter(
    coreView: CoreView,
    private val param: DiscussionState
) : CorePresenter<DiscussionMainViewModel>(coreView), DiscussionActions {

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var bridge: CommentItemMapper

    @Inject
    lateinit var pageActionContractFactory: DiscussionPageActionResolver

    @Inject
    lateinit var generalRepository: GeneralRepository

    /**
     * Resolved lazily because pageActionContractFactory is lateinit; touching it before inject()
     * fills the fields throws UninitializedPropertyAccessException.
     */
    private val repository by lazy { pageActionContractFactory.resolve(param.pageState()) }

    /**
     * Sets the user title, requests the current page, then reads from generalRepository whether
     * commenting is enabled.
     */
    override fun onStart() {
        super.onStart()
        publishUserName()
        loadDiscussion()
        viewModel.isEnabled = generalRepository.isCommentEnabled
    }

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectDiscussionMainPresenter(this)
    }

    /**
     * Resets paging so loadDiscussion fetches page 1 into an empty list; after three loaded pages
     * page is 4, and this sets it back to 1 and clears isEndReached.
     */
    override fun refresh() {
        viewModel.refreshing.value = true
        viewModel.isEndReached = false
        viewModel.page = 1
        viewModel.comments.value = emptyList()
        loadDiscussion()
    }

    override fun updateDraft(text: String) {
        viewModel.draft.value = text
    }

    override fun loadMore() {
        // The guard stops a second concurrent request: page only advances after a response, so two
        // overlapping calls would fetch the same page twice.
        if (!viewModel.isEndReached
            && !viewModel.loading.value
            && !viewModel.refreshing.value
        ) {
            viewModel.loading.value = true
            loadDiscussion()
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): DiscussionMainViewModel {
        // ViewModelProvider returns the instance already held by viewModelStoreOwner, so state
        // outlives this presenter; id is not used.
        return ViewModelProvider(viewModelStoreOwner)[DiscussionMainViewModel::class.java]
    }

    override fun openComment(index: Int) {
        val item = viewModel.comments.value.getOrNull(index) ?: return
        viewModel.commentClicks.tryEmit(item)
    }

    override fun submitPost() {
        if (viewModel.draft.value.isEmpty()) return

        coroutineScope.launchSafely(onError = {
            viewModel.submitting.value = false
            mapError(it)
        }) {
            viewModel.submitting.value = true
            val newItem = safeApiCall {
                repository.postAddDiscussionRepository(viewModel.draft.value)
            }
            // The new post goes first, shifting every existing comment's index by one.
            viewModel.comments.value = listOf(newItem) + viewModel.comments.value
            viewModel.submitting.value = false
            // The draft is cleared only after success, so a failed post keeps the user's text.
            viewModel.draft.value = ""
        }
    }

    override fun toggleLike(index: Int) {
        val item = viewModel.comments.value.getOrNull(index) ?: return

        // The list changes before the request so the view reacts at once; submitToggleLike later
        // reconciles or reverts it.
        viewModel.comments.value = bridge.toggleLikeAt(item, viewModel.comments.value, index)
        submitToggleLike(item.id, index)
    }

    /**
     * Does nothing when likeComment is null or item is not found by equality; otherwise writes a
     * new list so observers see the change.
     */
    fun updateComment(item: DiscussionPostItemModel, likeComment: ItemDiscussionLikeCommentModel?) {
        if (likeComment == null) return

        val index = viewModel.comments.value.indexOf(item)
        if (index == -1) return

        val targetItem = viewModel.comments.value[index]
        viewModel.comments.value = viewModel.comments.value.toMutableList().apply {
            this[index] = targetItem.copy(likeComment = likeComment)
        }
    }

    private fun loadDiscussion() {
        coroutineScope.launchSafely(onError = {
            viewModel.refreshing.value = false
            mapError(it)
        }) {
            val list = requestWithLoading {
                repository.getDiscussion(viewModel.page)
            }
            // Appends rather than replaces, which is why refresh clears comments first.
            viewModel.comments.value += list
            viewModel.page++
            viewModel.isEndReached = list.isEmpty()
            viewModel.refreshing.value = false
        }
    }

    private fun submitToggleLike(itemId: String, index: Int) {
        coroutineScope.launchSafely(onError = {
            // The local like is undone when the request fails.
            val failedIndex = viewModel.comments.value.indexOfFirst { it.id == itemId }
            if (failedIndex != -1) {
                viewModel.comments.value = bridge.toggleLikeAt(
                    viewModel.comments.value[failedIndex], viewModel.comments.value, failedIndex
                )
            }
            mapError(it)
        }) {
            val newItem = requestWithLoading {
                repository.submitToggleLikeRepository(itemId, viewModel.comments.value[index])
            }

            // Keep the local item and only take the like state returned by the server.
            val currentIndex = viewModel.comments.value.indexOfFirst { it.id == itemId }
            // Looked up by id because the list may have shifted while waiting, as when submitPost
            // prepends an item; an item no longer present is skipped.
            if (currentIndex == -1) return@launchSafely
            val comments = viewModel.comments.value.toMutableList()
            val currentItem = viewModel.comments.value[currentIndex]
            comments[currentIndex] = currentItem.copy(
                likeComment = currentItem.likeComment.copy(
                    likeState = currentItem.likeComment.likeState.copy(isLiked = newItem.likeComment.likeState.isLiked)
                )
            )
            viewModel.comments.value = comments
        }
    }

    private fun publishUserName() {
        viewModel.userTitle.value = userSharedPreference.user.image.orEmpty()
    }
}
