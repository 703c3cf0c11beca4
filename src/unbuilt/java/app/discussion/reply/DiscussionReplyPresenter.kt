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
    private val param: DiscussionReplyParams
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
     * Lazy so the contract is built on first use, after actionFactory has been injected; touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private val actions by lazy { createActions() }

    override fun onBind() {
        super.onBind()
        loadUserName()
        initComments()
        viewModel.run {
            selectedReplyState.value = param.likeComment
            isExpanded = generalRepository.isCommentEnabled()
        }
    }

    override fun onUnbind() {
        NetworkClientFactory.getInstance().inject(this)
    }

    /**
     * Optimistic update: the like is flipped and recounted locally before the request, and
     * submitToggleLike then overwrites it with the server's likeState.
     */
    override fun onShow() {
        viewModel.selectedReplyState.value?.let {
            val likeState = it.likeState
            viewModel.selectedReplyState.value = it.copy(
                likeState = likeState.update(
                    dataBridge.adjustLikeCount(it),
                    !likeState.isLiked
                )
            )

            submitToggleLike()
        }
    }

    override fun onHide() {
        // Skips paging while a load is running or after an empty page; loading must already hold a
        // value.
        if (!viewModel.loading.value!! && viewModel.isAutoScroll) {
            presenterScope.safeLaunchWithLoading(onError = ::mapError) {
                // pageIndex is advanced only when the page has results, so an empty page is not
                // counted and stops further paging.
                val pageIndex = viewModel.pageIndex + 1

                val result = executeSuspend {
                    actions.getComments(pageIndex)
                }

                viewModel.replies.value = viewModel.replies.value!!.plus(result)

                if (result.isEmpty()) {
                    viewModel.isAutoScroll = false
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
        if (viewModel.searchState.value!!.isEmpty()) {
            return
        }

        presenterScope.safeLaunchWithLoading(onError = {
            viewModel.expandedState.value = false
            mapError(it)
        }) {
            val data = viewModel.searchState.value!!
            // expandedState stays true only while posting; it is reset on success below and in
            // onError.
            viewModel.expandedState.value = true

            executeSuspend {
                actions.postAddDiscussion(data)
            }

            // Replaces the list with page 1 and does not reset pageIndex.
            viewModel.replies.value = actions.getComments(
                1
            )
            viewModel.searchState.value = ""
            viewModel.expandedState.value = false
            // replyCount becomes the size of the loaded list, so after posting it counts page 1
            // only.
            updateCommentCount()
        }
    }

    private fun createActions(): DiscussionReplyActionContract {
        return actionFactory.createContract(param.data)
    }

    private fun initComments() {
        presenterScope.safeLaunchWithLoading(onError = ::mapError) {
            viewModel.replies.value = executeSuspend {
                actions.getComments(viewModel.pageIndex)
            }
        }
    }

    private fun loadUserName() {
        viewModel.inputState.value = userSharedPreference.user.userName ?: ""
    }

    private fun submitToggleLike() {
        presenterScope.launchSafely(onError = ::mapError) {
            val result = executeSuspend {
                actions.postToggleLike()
            }

            // Only likeState is replaced; a null selection stays null.
            viewModel.selectedReplyState.value = viewModel.selectedReplyState.value?.copy(
                likeState = result.likeComment.likeState
            )
        }
    }

    private fun updateCommentCount() {
        viewModel.selectedReplyState.value = viewModel.selectedReplyState.value?.copy(
            replyCount = viewModel.replies.value!!.size
        )
    }
}
