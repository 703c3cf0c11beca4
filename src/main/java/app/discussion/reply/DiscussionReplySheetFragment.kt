/*
 * Bottom sheet that shows the discussion reply screen in Compose, built from a CommentLike
 * parameter kept in the fragment's arguments. newInstance stores the parameter and the args
 * delegate reads it back. createPresenter passes it, with this fragment, to
 * DiscussionReplyPresenter. onCreateView then renders showScreen with the bound view model and
 * presenter inside coreAppTheme.
 */
package app.discussion.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.resources2.StyleIds
import app.resources2.coreAppTheme
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import com.prirevel.app.core.architecture.BaseBottomSheet

/**
 * 評論回覆底部彈窗。
 *
 * 該視圖使用 Jetpack Compose 實現，並透過 [createFragmentComposeView] 建立。
 */
class DiscussionReplySheetFragment : BaseBottomSheet<DiscussionReplyPresenter, DiscussionReplyViewModel>() {

    companion object {

        fun newInstance(param: CommentLike) = DiscussionReplySheetFragment().apply {
            putFragmentParam(param)
        }
    }

    /**
     * Read back through fragmentParamProvider from the value newInstance stored with
     * putFragmentParam.
     */
    private val args: CommentLike by fragmentParamProvider()

    override fun getTheme(): Int = StyleIds.bottom_sheet

    override fun createPresenter(): DiscussionReplyPresenter {
        return DiscussionReplyPresenter(this, args)
    }

    override fun onViewModelBound(viewModel: DiscussionReplyViewModel) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createFragmentComposeView {
            coreAppTheme {
                showScreen(viewModel, presenter)
            }
        }
    }

    /**
     * 返回目前選取的回覆。
     */
    fun getSelectedReply(): ItemDiscussionLikeCommentModel? {
        // Returns the current value of the view model's selectedReplyState, which is null until a
        // reply is set, since null is its starting value.
        return viewModel.selectedReplyState.value
    }
}
