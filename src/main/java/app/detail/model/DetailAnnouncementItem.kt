/*
 * Holds one announcement entry as a DetailItem, beside the assignment and live-tuition entries.
 */
package app.detail.model

import app.discussion.model.ItemDiscussionLikeCommentModel

/**
 * Only the title may be null; every other field must be supplied.
 */
data class DetailAnnouncementItem(
    val announcementId: Int,
    val teacherProfileUrl: String,
    val teacherName: String,
    val time: String,
    val announcementContent: String,
    val announcementTitle: String?,
    val itemDiscussionLikeCommentModel: ItemDiscussionLikeCommentModel,
    val type: String,
) : DetailItem
