package Ic

import app.certificate.UserModel
import app.discussion.model.DiscussionContentItem
import app.discussion.model.DiscussionItemModel
import app.discussion.model.DiscussionPostItemModel
import app.discussion.model.ItemDiscussionLikeCommentModel

/**
 * Maps discussion data into the items the discussion screens show, and works out like toggles.
 */
interface ItemMapper {
    fun mapRawToItem(it: DiscussionItemModel): DiscussionPostItemModel

    fun createAuthorInfo(it: UserModel, readableDate: String?, content: String?): DiscussionContentItem

    fun toggleLikeAt(
        item: DiscussionPostItemModel,
        items: List<DiscussionPostItemModel>,
        index: Int,
    ): List<DiscussionPostItemModel>

    /** The like count after flipping the current like state. */
    fun adjustLikeCount(item: ItemDiscussionLikeCommentModel): Int
}
