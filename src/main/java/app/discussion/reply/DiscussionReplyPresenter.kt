/*
 * Drives a discussion reply screen: it loads the reply list page by page, posts a new reply from
 * submitted text, and toggles the like on the selected reply. Each lifecycle or listener callback
 * starts its work in coroutineScope and writes the results into the view model's state values.
 * Every network call goes through one contract object, built lazily from param.data. The view
 * model's pageIndex and atBottom are shared by the first load and later page loads.
 */
package app.discussion.reply

import app.preference.UserSharedPreference
import Ic.CommentItemMapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.util2.launchSafely
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import discussion.reply.action.DiscussionReplyActionContract
import discussion.reply.action.DiscussionReplyContractSelector
import javax.inject.Inject

class DiscussionReplyPresenter(
    coreView: CoreView,
    private val param: CommentLike
) :
    CorePresenter<DiscussionReplyViewModel>(coreView), ActionListener {
    /* Dependency Injection Section */
    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var dataBridge: CommentItemMapper

    @Inject
    lateinit var actionFactory: DiscussionReplyContractSelector

    @Inject
    lateinit var generalRepository: GeneralRepository

    /**
     * Built on first use, so the injected actionFactory must already be set by then.
     */
    private val actions by lazy { createActions() }

    override fun onStart() {
        super.onStart()
        loadUserImage()
        initComments()
        viewModel.run {
            // The selected reply starts from the passed-in param and is only changed afterwards by
            // like toggles and reply posts.
            selectedReplyState.value = param.likeComment
            isExpanded = generalRepository.isCommentEnabled
        }
    }

    override fun inject() {
        NetworkClientFactory.createClient().injectDiscussionReplyPresenter(this)
    }

    /**
     * The like is shown as toggled right away; submitToggleLike then replaces likeState with the
     * server's answer.
     */
    override fun onShow() {
        viewModel.selectedReplyState.value?.let {
            val likeState = it.likeState
            viewModel.selectedReplyState.value = it.copy(
                likeState = likeState.copy(
                    likeCount = dataBridge.adjustLikeCount(it),
                    isLiked = !likeState.isLiked
                )
            )

            submitToggleLike()
        }
    }

    override fun onHide() {
        // Skips while a load is running or once a page has come back empty; loading.value must not
        // be null here.
        if (!viewModel.loading.value!! && viewModel.atBottom) {
            coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
                // Worked example: with pageIndex 2 this asks for page 3, and pageIndex only
                // becomes 3 if that page has items.
                val pageIndex = viewModel.pageIndex + 1

                val result = safeApiCall {
                    actions.getComments(pageIndex).orEmpty()
                }

                // New items are appended, so earlier pages stay in the list.
                viewModel.replies.value = viewModel.replies.value!!.plus(result)

                // An empty page turns atBottom off, which stops any further page requests.
                if (result.isEmpty()) {
                    viewModel.atBottom = false
                } else {
                    viewModel.pageIndex = pageIndex
                }
            }
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner).get(
            id,
            DiscussionReplyViewModel::class.java
        )

    override fun onSubmit(text: String) {
        viewModel.searchState.value = text
    }

    override fun onRefresh() {
        // Nothing is posted for empty text.
        if (viewModel.searchState.value!!.isEmpty()) {
            return
        }

        coroutineScope.safeLaunchWithLoading(onError = {
            viewModel.expandedState.value = false
            mapError(it)
        }) {
            val data = viewModel.searchState.value!!
            // expandedState stays true while the post runs, and is set back to false on both
            // success and error.
            viewModel.expandedState.value = true

            safeApiCall {
                actions.postAddDiscussion(data)
            }

            // Replaces the list with page 1 and resets pageIndex to match.
            viewModel.replies.value = actions.getComments(
                1
            ).orEmpty()
            viewModel.pageIndex = 1
            // Clearing the text also makes a repeated refresh return early.
            viewModel.searchState.value = ""
            viewModel.expandedState.value = false
            // replyCount is increased by one for the posted reply.
            updateCommentCount()
        }
    }

    private fun createActions(): DiscussionReplyActionContract {
        return actionFactory.createContract(param.data)
    }

    private fun initComments() {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            viewModel.replies.value = safeApiCall {
                actions.getComments(viewModel.pageIndex).orEmpty()
            }
        }
    }

    private fun loadUserImage() {
        // A user with no image gets an empty URL.
        viewModel.userImageUrl.value = userSharedPreference.user.image ?: ""
    }

    private fun submitToggleLike() {
        coroutineScope.launchSafely(onError = ::mapError) {
            val result = safeApiCall {
                actions.postToggleLike()
            }

            // If the response, its likeComment or its likeState is null, the optimistic value from
            // onShow is kept.
            viewModel.selectedReplyState.value = viewModel.selectedReplyState.value?.copy(
                likeState = result?.likeComment?.likeState ?: return@launchSafely
            )
        }
    }

    private fun updateCommentCount() {
        // When no reply is selected the state stays null.
        viewModel.selectedReplyState.value = viewModel.selectedReplyState.value?.let {
            it.copy(commentCount = it.commentCount + 1)
        }
    }
}
