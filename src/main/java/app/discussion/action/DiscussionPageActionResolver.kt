/*
 * Chooses the page action implementation for a discussion page type, creating a new instance
 * through the matching assisted factory.
 */
package app.discussion.action

import javax.inject.Inject

import app.discussion.page.DiscussionState

class DiscussionPageActionResolver @Inject constructor(
    private val discussionPageActionQuiz: DiscussionPageActionQuiz.Factory,
    private val announcementPageActionContract: DiscussionPageActionAnnouncement.Factory
) {
    fun resolve(pageType: DiscussionState.PageType): DiscussionPageAction {
        // The when is used as an expression with no else, so each PageType subtype must have a
        // branch.
        return when(pageType) {
            is DiscussionState.PageType.Announcement -> announcementPageActionContract.create(pageType)
            is DiscussionState.PageType.Quiz -> discussionPageActionQuiz.create(pageType)
        }
    }
}
