/*
 * Holds the reply sheet's state: the user's image URL, the reply list, the selected reply, the
 * search text and an expanded flag. Most of it is RefreshableLiveData starting empty, null or
 * false, plus a page index starting at 1 and a bottom flag starting true.
 */
package app.discussion.reply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.util2.RefreshableLiveData
import app.discussion.model.DiscussionPostItemModel
import com.prirevel.app.core.architecture.BaseViewModel

class DiscussionReplyViewModel : BaseViewModel() {

    val userImageUrl = RefreshableLiveData("")

    val replies = RefreshableLiveData(listOf<DiscussionPostItemModel>())

    val selectedReplyState = RefreshableLiveData<ItemDiscussionLikeCommentModel?>(null)

    val searchState = RefreshableLiveData("")

    val expandedState = RefreshableLiveData(false)

    var atBottom = true

    /** 當前頁碼 */
    var pageIndex = 1

    /**
     * Compose snapshot state, so composables that read isExpanded recompose when it changes.
     */
    private var expandedFlag by mutableStateOf(false)
    var isExpanded: Boolean
        get() = expandedFlag
        set(value) {
            expandedFlag = value
        }

}
