/*
 * Three suspend actions a reply screen needs: paged replies, toggling a like, and posting a reply.
 */
package discussion.reply.action

import app.discussion.model.DiscussionPostItemModel

interface DiscussionReplyActionContract {
    suspend fun getComments(page: Int): List<DiscussionPostItemModel>?

    suspend fun postToggleLike(): DiscussionPostItemModel?

    suspend fun postAddDiscussion(reply: String): DiscussionPostItemModel?
}
