/*
 * Page operations that a discussion screen calls to list posts by page, add a post and toggle a
 * like.
 */
package app.discussion.action

import app.discussion.model.DiscussionPostItemModel

interface DiscussionPageAction {
    suspend fun submitToggleLikeRepository(
        itemId: String,
        discussionPostItemModel: DiscussionPostItemModel
    ): DiscussionPostItemModel

    suspend fun postAddDiscussionRepository(content: String): DiscussionPostItemModel

    suspend fun getDiscussion(page: Int): List<DiscussionPostItemModel>
}
