/*
 * Shows the discussion thread in Compose and opens a reply sheet when a comment is clicked. The
 * DiscussionState passed by newIntent sets the toolbar title, goes to the presenter, and decides
 * which kind of like data the sheet receives. When the sheet is dismissed, the presenter updates
 * the clicked comment with the chosen reply.
 */
package com.prirevel.app.ui.discussion.main

import android.content.Context
import android.content.Intent
import androidx.compose.material.Surface
import app.discussion.main.DiscussionMainPresenter
import app.discussion.main.DiscussionMainViewModel
import app.discussion.main.showDiscussionMainScreen
import app.discussion.model.DiscussionPostItemModel
import app.discussion.reply.CommentLike
import app.discussion.reply.DiscussionReplySheetFragment
import app.resources2.StringIds
import app.resources2.coreAppTheme
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.setContentViewWithCompose
import com.prirevel.app.core.architecture.CoreActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.discussion.page.DiscussionState

class DiscussionMainActivity : CoreActivity<DiscussionMainPresenter, DiscussionMainViewModel>() {

    private val discussionState: DiscussionState by activityParamProvider()

    override fun initViews() {
        // A null title falls back to the generic discussion title string.
        if (discussionState.title != null) {
            setToolbarTitle(discussionState.title)
        } else {
            setToolbarTitle(resources.getString(StringIds.discussion_title))
        }

        // Clicks are collected in the presenter's coroutine scope, and each emitted comment opens
        // a reply sheet.
        viewModel.commentClicks.onEach(::openReplySheet).launchIn(presenter.coroutineScope)

        setContentViewWithCompose { coreAppTheme { Surface { showDiscussionMainScreen(viewModel, presenter) } } }
    }

    override fun createPresenter(): DiscussionMainPresenter =
        DiscussionMainPresenter(this, discussionState)

    private fun openReplySheet(item: DiscussionPostItemModel) {
        val commentLike = item.likeComment
        // Announcement sources pass the announcement id, the comment id converted to Int and the
        // class slug; question sources pass the question id and the comment id unchanged.
        val likeData = when (val source = discussionState.source) {
            is DiscussionState.Source.Announcement -> CommentLike.LikeData.AnnouncementCommentData(
                source.announcementId, item.id.toInt(), source.classSlug
            )
            is DiscussionState.Source.Question -> CommentLike.LikeData.DiscussionQuestionData(
                source.questionId, item.id
            )
        }
        val comment = CommentLike(commentLike, likeData)
        val sheet = DiscussionReplySheetFragment.newInstance(comment)
        // Set before showIn, so closing the sheet passes its selected reply back to the presenter
        // for this comment.
        sheet.dismissAction = { presenter.updateComment(item, sheet.getSelectedReply()) }
        sheet.showIn(supportFragmentManager)
    }

    companion object {
        fun newIntent(context: Context, param: DiscussionState): Intent {
            return Intent(context, DiscussionMainActivity::class.java).apply { putIntentParam(param) }
        }
    }

}
